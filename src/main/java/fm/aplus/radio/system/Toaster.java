/*
 * Shows a short toast using the application context; any exception from building or showing it is
 * printed and swallowed, so callers never see it.
 */
package fm.aplus.radio.system;

import android.widget.Toast;

import fm.aplus.radio.AplusApplication;

public final class Toaster {
    public static void showToast(String msg) {
        try {
            Toast toast = Toast.makeText(AplusApplication.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
