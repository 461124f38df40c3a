/*
 * Handles the dialog button that arms the stop timer from the typed text. On success it selects
 * the timer button and confirms with a toast; if the text is too short it shows a timer-not-set
 * toast instead.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;
import android.widget.EditText;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.Toaster;

final class TimerSetListener implements DialogInterface.OnClickListener {

    final Main mainActivity;
    final EditText textField;

    TimerSetListener(Main main, EditText editText) {
        super();
        mainActivity = main;
        textField = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Only text longer than 3 characters is accepted. For example, 23:30 (5 characters) passes
        // and 930 (3 characters) is rejected. The content itself is not otherwise checked here.
        if(textField.getText().toString().length()>3){
            Player.timerEnabled = true;
            // The raw text is stored unparsed. TimerCancelListener resets this and timerEnabled.
            Player.stopTime = textField.getText().toString();

            String timerSetText = AppUtils.getString(R.string.timerseton);
            Toaster.showToast(timerSetText+" "+textField.getText().toString());

            mainActivity.timerButton.setSelected(true);
        } else {
            Toaster.showToast(AppUtils.getString(R.string.timernotset));
        }
    }
}
