/*
 * Deletes every plain file directly in the records folder through Records.deleteFiles, then shows
 * a toast and empties the list. The toast appears even if some deletes failed.
 */
package fm.aplus.radio.client;

import android.view.View;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.system.Toaster;

import java.io.File;

final class RecordsClearListener implements View.OnClickListener {
    final Records records;

    RecordsClearListener(Records records) { this.records = records; }

    @Override
    public final void onClick(View v) {
        records.deleteFiles(new File(AppUtils.getAppDirectory()+AppUtils.recordsFolder+"/"));
        Toaster.showToast("Очищено");
        Records.listView.setAdapter(null);
    }
}
