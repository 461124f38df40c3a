package fm.aplus.radio.client;

import android.app.AlertDialog;

import fm.aplus.radio.R;

/**
 * Shows OhotaSecondTour's message dialog; its button closes it.
 */
final class MessageDialogRunnable implements Runnable {

	final OhotaSecondTour tour;
	final String message;

	MessageDialogRunnable(final OhotaSecondTour tour, final String message) {
		this.tour = tour;
		this.message = message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(tour)
				.setTitle(R.string.ohota)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new CancelDialogListener(tour))
				.show();
	}
}
