package fm.aplus.radio.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.TrackStore;

import java.io.IOException;

/**
 * Lists the favourite tracks from TrackStore, one a row, in the file's order, so a row's
 * position is its line index.
 */
public class Favourites extends Activity {

	/**
	 * Static so that FavouritesClearListener can reach it through the class.
	 */
	static ListView listView;

	View.OnClickListener clearListener = new FavouritesClearListener(this);

	// Обновляем список
	private void refreshList() {
		listView.setAdapter(null);
		try {
			String tracks = TrackStore.readAll();
			// No file, or an emptied one, leaves the list empty.
			if (tracks != null && tracks.length() > 0) {
				listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tracks.split("\n")));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().windowAnimations = R.style.Animation_Window;
		setContentView(R.layout.datalist);
		listView = (ListView) findViewById(R.id.listView);
		refreshList();
		Button clearButton = (Button) findViewById(R.id.button4);
		clearButton.setOnClickListener(clearListener);

		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(Menu.NONE, R.id.copy, Menu.NONE, AppUtils.getString(R.string.copy));
		menu.add(Menu.NONE, R.id.delete, Menu.NONE, AppUtils.getString(R.string.delete));
	}

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		boolean isProcessed = false;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();

		switch (aItem.getItemId()) {
			case R.id.copy: {
				AplusApplication.copyToClipboard(((TextView) info.targetView).getText().toString());
				isProcessed = true;
				break;
			}
			case R.id.delete: {
				// удаляем трек
				try {
					TrackStore.deleteLine(info.position);
				} catch (IOException e) {
					e.printStackTrace();
				}
				refreshList();
				isProcessed = true;
				break;
			}
		}
		return isProcessed || super.onContextItemSelected(aItem);
	}
}
