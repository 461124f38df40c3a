package fm.aplus.radio.listadapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of a single-choice list, one name each.
 */
public class StreamItemAdapter extends ArrayAdapter<String> {

    public StreamItemAdapter(Context context, ArrayList items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
