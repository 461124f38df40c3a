/*
 * Dialog button handler that closes its dialog by cancelling it, so any cancel listener on that
 * dialog also runs.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final OhotaSecondTour tour;

	CancelDialogListener(final OhotaSecondTour tour) {
		this.tour = tour;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
							  final int id) {
		dialog.cancel();
	}
}
