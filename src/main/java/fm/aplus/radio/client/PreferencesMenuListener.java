/*
 * Opens PreferencesActivity from a Main menu item. Returning true tells the menu the click was
 * consumed.
 */
package fm.aplus.radio.client;

import android.content.Intent;
import android.view.MenuItem;

final class PreferencesMenuListener implements MenuItem.OnMenuItemClickListener {
    final Main main;

    PreferencesMenuListener(Main m) { main = m; }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        main.startActivity(new Intent(main.getApplicationContext(), PreferencesActivity.class));
        return true;
    }
}
