/*
 * An activity that only shows one alert built from its launch intent. The "TITLE" extra replaces
 * the default warning title, and the "CAPTION" extra becomes the message, which is empty when that
 * extra is absent.
 */
package fm.aplus.radio.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;

public class InformDialog extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String title = AppUtils.getString(R.string.warning);
        String msg = "";
        if (intent.hasExtra("CAPTION")) {
            msg = intent.getStringExtra("CAPTION");
        }
        if (intent.hasExtra("TITLE")) {
            title = intent.getStringExtra("TITLE");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(android.R.drawable.ic_dialog_info);

        builder.setMessage(msg);

        // OK and cancel both finish the activity, so it lasts only as long as the alert.
        builder.setPositiveButton(android.R.string.ok, new OkClickListener(this));
        builder.setOnCancelListener(new CancelClickListener(this));
        builder.show();
    }
}
