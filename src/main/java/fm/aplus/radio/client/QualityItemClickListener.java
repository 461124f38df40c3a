/*
 * Stores the chosen row as the stream quality, closes the sliding menu and has Main reload the
 * streams with the new quality.
 */
package fm.aplus.radio.client;

import android.view.View;
import android.widget.AdapterView;

import fm.aplus.radio.AplusApplication;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {
    final Main main;

    QualityItemClickListener(Main m) { main = m; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The row position itself is the quality index, so row 0 becomes quality 0.
        AplusApplication.streamQuality = position;

        main.slidingMenu.toggle();

        Main.refreshStreams(main);
    }
}
