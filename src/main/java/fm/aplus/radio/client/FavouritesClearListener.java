/*
 * Clears the favourites by deleting the tracks.db file in the app's favourites folder and emptying
 * the favourites list.
 */
package fm.aplus.radio.client;

import android.view.View;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.system.Toaster;

import java.io.File;

final class FavouritesClearListener implements View.OnClickListener {
    final Favourites favourites;

    FavouritesClearListener(Favourites favourites) { this.favourites = favourites; }

    @Override
    public final void onClick(View v) {
        // Удаляем файл sqlite
        File track = new File(AppUtils.getAppDirectory()+AppUtils.favouritesFolder+"/tracks.db");
        boolean isDeleted = track.delete();
        // The list is emptied whether or not the delete worked. File.delete returns false for a
        // missing file, so in that case no toast appears.
        Favourites.listView.setAdapter(null);

        if(isDeleted)
            Toaster.showToast("Очищено");
    }
}
