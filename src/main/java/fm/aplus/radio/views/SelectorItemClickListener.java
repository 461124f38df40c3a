/*
 * Stores the clicked row in AplusApplication, as title, id and URL for the streams list or as the
 * quality index otherwise. It then broadcasts "STREAM_UPDATE" and closes the dialog.
 */
package fm.aplus.radio.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fm.aplus.radio.AplusApplication;

final class SelectorItemClickListener implements AdapterView.OnItemClickListener {
    final SelectorDialog dialog;

    SelectorItemClickListener(SelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.dialog.mode == this.dialog.streamsMode) {
            AplusApplication.streamTitle = this.dialog.names[position];
            AplusApplication.streamId = position;
            // The same position indexes urls and names, and urls exists only in streams mode.
            AplusApplication.streamUrl = this.dialog.urls[position];
        } else {
            AplusApplication.streamQuality = position;
        }
        // The broadcast goes out in either mode and carries no extras; the new choice is held in
        // AplusApplication's fields.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("STREAM_UPDATE");
        this.dialog.getActivity().sendBroadcast(broadcastIntent);
        this.dialog.dismiss();
    }
}
