/*
 * Finishes the InformDialog activity when its OK button is pressed; the which argument is not
 * used.
 */
package fm.aplus.radio.system;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final InformDialog dialog;

    OkClickListener(InformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.finish();
    }
}
