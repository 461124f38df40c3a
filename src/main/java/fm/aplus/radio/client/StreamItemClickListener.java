/*
 * Switches to the stream at the tapped position: its title, index and URL are stored in
 * AplusApplication, then the sliding menu closes and Main reloads the streams.
 */
package fm.aplus.radio.client;

import android.view.View;
import android.widget.AdapterView;

import fm.aplus.radio.AplusApplication;

final class StreamItemClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    StreamItemClickListener(Main m) { main = m; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The same position indexes both streamNames and streamUrls, so the two arrays must line
        // up entry for entry.
        AplusApplication.streamTitle = main.streamNames[position];
        AplusApplication.streamId = position;
        AplusApplication.streamUrl = main.streamUrls[position];

        main.slidingMenu.toggle();

        Main.refreshStreams(main);
    }
}
