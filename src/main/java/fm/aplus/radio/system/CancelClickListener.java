/*
 * Finishes the InformDialog activity when its alert is cancelled, for example with Back, so the
 * activity does not stay open behind a closed alert.
 */
package fm.aplus.radio.system;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnCancelListener {
    final InformDialog dialog;

    CancelClickListener(InformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.dialog.finish();
    }
}
