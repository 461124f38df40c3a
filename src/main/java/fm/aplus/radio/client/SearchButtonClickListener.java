/*
 * Starts a history search from the Search screen's button. With a connection it shows the progress
 * dialog and runs a new HistorySearchTask; without one it only shows a no-connection toast.
 */
package fm.aplus.radio.client;

import android.view.View;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.system.Toaster;

final class SearchButtonClickListener implements View.OnClickListener {
    final Search searchView;

    SearchButtonClickListener(Search search) { searchView = search; }

    @Override
    public final void onClick(View v) {
        boolean isConnected = AplusApplication.isConnected();

        if(isConnected){
            searchView.showProgress(true);
            // Инициализируем и запускаем task
            HistorySearchTask hsTask = new HistorySearchTask(searchView);
            // A new task is created on each click, because an AsyncTask can be executed only once.
            hsTask.execute();
        } else {
            Toaster.showToast(AppUtils.getString(R.string.error_noconnection));
        }
    }
}
