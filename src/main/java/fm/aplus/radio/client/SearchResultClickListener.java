package fm.aplus.radio.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import fm.aplus.radio.R;

/**
 * Opens a VK audio search for the tapped track.
 */
final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final Search searchView;

    SearchResultClickListener(Search search) { searchView = search; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // This view gets its text from the row map's TRACK value through the SimpleAdapter
        // binding.
        TextView trackField = (TextView)itemView.findViewById(R.id.trackname);
        String trackName = trackField.getText().toString();
        String searchUrl = "https://vk.com/search?c[q]=" + Uri.encode(trackName, " ") + "&c[section]=audio";
        // The name is encoded but for its spaces, which the replacement on the whole URL then
        // turns into '+'. "Artist Song" becomes q=Artist+Song.
        searchUrl = searchUrl.replaceAll(" ", "+");
        Intent viewSearch = new Intent("android.intent.action.VIEW", Uri.parse(searchUrl));
        searchView.startActivity(viewSearch);
    }
}
