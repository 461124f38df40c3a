/*
 * Checks the login fields before starting LoginTask, and shows a prompt instead when either field
 * is too short.
 */
package fm.aplus.radio.client;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

	final OhotaSecondTour tour;

	LoginClickListener(final OhotaSecondTour tour) {
		this.tour = tour;
	}

	@Override
	public final void onClick(final View v) {
		// For example, a 4-character email with a 6-character password passes, while a 3-character
		// email fails.
		if (tour.emailField.getText().length() > 3 && tour.passwordField.getText().length() >= 6) {
			tour.setProgressVisible(true);
			new LoginTask(tour).execute();
		} else {
			tour.showMessage("Заполните все необходимые данные");
		}
	}
}
