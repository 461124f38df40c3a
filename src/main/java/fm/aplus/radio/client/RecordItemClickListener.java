/*
 * Plays a saved recording. The tapped row's text is treated as a file name inside the records
 * folder, and the file is handed to any app that can view audio.
 */
package fm.aplus.radio.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import fm.aplus.radio.AppUtils;

import java.io.File;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final Records records;

    RecordItemClickListener(Records records) { this.records = records; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        String track = Records.listView.getItemAtPosition(position).toString();
        Intent viewTrack = new Intent();
        viewTrack.setAction(Intent.ACTION_VIEW);
        // Rows hold only the bare file name that Records.refreshList put there, so the full path
        // is rebuilt here from the app directory and the records folder.
        Uri uri = Uri.fromFile(new File(AppUtils.getAppDirectory()+AppUtils.recordsFolder+"/"+track));
        viewTrack.setDataAndType(uri, "audio/*");
        records.startActivity(viewTrack);
    }
}
