package fm.aplus.radio.client;

import android.content.Intent;

final class PreferencesMenuListener implements android.support.v7.widget.ah {
    final Main main;

    PreferencesMenuListener(Main m) { main = m; }

    @Override
    public final boolean a() {
        // Opens PreferencesActivity, started from the application context.
        main.startActivity(new Intent(main.getApplicationContext(), PreferencesActivity.class));
        return true;
    }
}
