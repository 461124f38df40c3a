/*
 * A dialog fragment that lets the user pick either a stream or a stream quality from a
 * single-choice list, with the fragment's tag choosing which list. The names, and for streams the
 * URLs, come from string arrays, and the names feed a StreamItemAdapter. The current
 * AplusApplication choice is checked when the dialog opens. SelectorItemClickListener reads mode,
 * names and urls back from this fragment to apply the pick.
 */
package fm.aplus.radio.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.R;
import fm.aplus.radio.listadapter.StreamItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectorDialog extends DialogFragment {
    ArrayList items = new ArrayList();
    String[] names;
    /**
     * The two mode constants; mode holds the one this dialog uses.
     */
    int streamsMode = 0;
    int qualitiesMode = 1;
    int mode;
    /**
     * Set only for the streams list, where one row position indexes both names and urls, so the
     * two arrays must keep the same length and order.
     */
    String[] urls;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dial = this.getDialog();
        // Runs after the dialog exists, so the window animation style can be set on it here.
        dial.getWindow().getAttributes().windowAnimations = R.style.Animation_Window;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tag passed when showing the fragment picks the list and must not be null, because
        // switching on a null String throws.
        String dialogType = this.getTag();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        switch (dialogType) {
            case "STREAMS_LIST":
                mode = streamsMode;
                names = AppUtils.getStringArray(R.array.streams);
                urls = AppUtils.getStringArray(R.array.streams_url);
                break;
            // Any tag other than "STREAMS_LIST" shows the quality list, and urls is not set in
            // that mode.
            default:
                mode = qualitiesMode;
                names = AppUtils.getStringArray(R.array.qualities_humanized);
                break;
        }

        items.addAll(Arrays.asList(names));

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.mylist, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        //create the adapter
        //Create the ListView and populate it using the adapter
        ListView lv = (ListView) v.findViewById(R.id.list);
        lv.setOnItemClickListener(new SelectorItemClickListener(this));
        final StreamItemAdapter adapter = new StreamItemAdapter(getActivity(), items);
        lv.setAdapter(adapter);
        // Row positions serve as the stored ids, so streamId and streamQuality are array indices:
        // streamQuality 2 checks the third quality row.
        if (mode == streamsMode) {
            lv.setItemChecked(AplusApplication.streamId, true);
        } else {
            lv.setItemChecked(AplusApplication.streamQuality, true);
        }
        final AlertDialog alert = builder.create();
        return alert;
    }
}
