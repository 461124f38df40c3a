/*
 * Activity for finding what was on air at a given time. onCreate fills the day, month, hour and
 * minute fields with the current local time and wires up the search button and the result list.
 * SearchButtonClickListener then shows the progress dialog and starts HistorySearchTask, which
 * fills findedlist_view and calls showProgress(false). A long press on a result offers copying its
 * track name or adding it to favourites; both read the TRACK key of the row's map.
 */
package fm.aplus.radio.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.TrackStore;

import java.io.IOException;
import java.util.Map;

public class Search extends Activity {
	
	/**
	 * Assigned only by showProgress(true). showProgress(false) dismisses the dialog it last holds.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Local time captured in onCreate and used only to prefill the form.
	 */
	Time time;
	ListView resultsList;
	
	View.OnClickListener searchClickListener = new SearchButtonClickListener(this);
	
	AdapterView.OnItemClickListener resultClickListener = new SearchResultClickListener(this);

	public final void showProgress(boolean show){
		// The dialog is indeterminate and cancelable, so the user can close it before results
		// arrive.
		if(show){
	    	progressDialog=ProgressDialog.show(this,AppUtils.getString(R.string.aplusfm),
    				AppUtils.getString(R.string.wait), true);
	    	progressDialog.getWindow().setGravity(Gravity.CENTER);
	    	progressDialog.setCancelable(true);
	    }else{
    		progressDialog.dismiss();
    	}
	}
	
	// Разбираемся с контекстным менюшкой для результатов поиска
	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		// info.position indexes the adapter that HistorySearchTask set.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
		
		ListView findedListView = (ListView) findViewById(R.id.findedlist_view);
		// The cast holds because HistorySearchTask builds that adapter from a list of maps with
		// DATE and TRACK keys.
		Map<String, String> map  = (Map<String, String>) findedListView.getAdapter().getItem(info.position);
		String trackname = map.get("TRACK");
		
		boolean isProcessed = false;
        switch (aItem.getItemId()) {
        	case R.id.copy:{
        		
        		AplusApplication.copyToClipboard(trackname);
                isProcessed = true;
                break;
            }
        	case R.id.toFav:{
        		// An IOException from TrackStore is only printed, and the item still counts as
        		// handled.
        		try {
        			// Добавляем в избранное
    				TrackStore.addTrack(trackname);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
                isProcessed = true;
                break;
            }
        }
        // Other item ids fall through to the base class.
        return isProcessed || super.onContextItemSelected(aItem);
	};
		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().windowAnimations = R.style.Animation_Window; 
		setContentView(R.layout.search);
		
		// Сразу устанавливаем нынешнюю дату в поисковую форму
		time = new Time(Time.getCurrentTimezone());
		// Fills in the time and date values read below, in the device's current zone.
		time.setToNow();
		
		EditText dayField = (EditText) findViewById(R.id.day_number);
		EditText hourField = (EditText) findViewById(R.id.hour_number);
		EditText minuteField = (EditText) findViewById(R.id.minute_number);
		Spinner monthSpinner = (Spinner) findViewById(R.id.month_number);
		
		dayField.setText(String.valueOf(time.monthDay), TextView.BufferType.EDITABLE);
		hourField.setText(String.valueOf(time.hour), TextView.BufferType.EDITABLE);
		// Minutes are not zero-padded, so at 14:07 the fields read 14 and 7.
		minuteField.setText(String.valueOf(time.minute), TextView.BufferType.EDITABLE);
		// Time.month is 0-based, like the spinner position, and HistorySearchTask adds 1 back. For
		// 5 March the day field reads 5 and the spinner is at position 2.
		monthSpinner.setSelection(time.month);
		
		// Клик по кнопке "найти"
		Button searchButton = (Button) findViewById(R.id.search_button);
		searchButton.setOnClickListener(searchClickListener);
		
		resultsList = (ListView) findViewById(R.id.findedlist_view);	
	    // A tap goes to SearchResultClickListener, which opens a search for the row's track name.
	    resultsList.setOnItemClickListener(resultClickListener);
	    
	 // Регистрируем контекстное меню
	    registerForContextMenu(resultsList);
	}
	
	// Разбираемся с контекстным менюшкой
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    // The copy and toFav ids added here are the ones onContextItemSelected switches on.
	    menu.add(Menu.NONE, R.id.copy, Menu.NONE, AppUtils.getString(R.string.copy));
	    menu.add(Menu.NONE, R.id.toFav, Menu.NONE, AppUtils.getString(R.string.tofav));
	}

}
