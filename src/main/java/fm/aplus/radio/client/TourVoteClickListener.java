/*
 * Handles a vote click: if all three of the tour's spinners are past position 0, it shows progress
 * and runs a VoteTask, otherwise it shows a message.
 */
package fm.aplus.radio.client;

import android.view.View;

final class TourVoteClickListener implements View.OnClickListener {

	final OhotaSecondTour tour;

	TourVoteClickListener(final OhotaSecondTour tour) {
		this.tour = tour;
	}

	@Override
	public final void onClick(final View v) {
		// Position 0 counts as no choice, so any unset spinner blocks the vote.
		if (tour.firstSpinner.getSelectedItemPosition() != 0 && tour.secondSpinner
				.getSelectedItemPosition() != 0 && tour.thirdSpinner.getSelectedItemPosition() != 0) {
			tour.setProgressVisible(true);
			new VoteTask(tour).execute();
		} else {
			tour.showMessage("Заполните все необходимые данные");
		}
	}
}
