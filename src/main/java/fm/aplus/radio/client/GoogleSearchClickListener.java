/*
 * Opens a web search for the title of the playing track, using whatever app handles a VIEW intent
 * for the URL. When nothing is playing, it only shows a not-playable toast.
 */
package fm.aplus.radio.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.Toaster;

final class GoogleSearchClickListener implements View.OnClickListener {
    final Main main;

    GoogleSearchClickListener(Main m) {
        super();
        main = m;
    }

    @Override
    public final void onClick(View v) {
        // Only STATE_PLAYING is accepted. In other states the title field can hold placeholder
        // text, such as the prompt that PlayToggleListener sets on stop.
        if (Player.playerState == AppUtils.STATE_PLAYING) {
            // The line break becomes " - ", the title is encoded but for its spaces, and spaces
            // then become '+'. "Artist\nSong" is sent as q=Artist+-+Song.
            String trackName = main.trackNameCurrent.getText().toString().replace("\n", " - ");
            String searchUrl = "http://google.com/search?client=opera&q=" + Uri.encode(trackName, " ") + "&sourceid=opera&ie=UTF-8&oe=UTF-8";
            searchUrl = searchUrl.replaceAll(" ", "+");
            Intent viewSearch = new Intent("android.intent.action.VIEW", Uri.parse(searchUrl));
            // The search is started from Main, so the app that handles it opens on top of Main.
            main.startActivity(viewSearch);
        } else {
            Toaster.showToast(AppUtils.getString(R.string.notplayable));
        }
    }
}
