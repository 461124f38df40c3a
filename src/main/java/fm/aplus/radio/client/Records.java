/*
 * Activity that lists the files in the app's records folder and lets the user play a file, copy
 * its name, delete it, or delete all files. The list view and an application context are static,
 * so refreshList and the two listeners reach them without an instance. onCreate must set both
 * before the first refreshList. The context-menu delete removes the file, empties the list and
 * rebuilds it from the folder.
 */
package fm.aplus.radio.client;

import android.app.Activity;
import android.content.Context;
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
import fm.aplus.radio.system.Toaster;

import java.io.File;

public class Records extends Activity {
	
	/**
	 * Static and assigned in onCreate. RecordItemClickListener and RecordsClearListener read it
	 * through the class.
	 */
	static ListView listView;
	
	/**
	 * Application context that refreshList uses to build its adapter. It is assigned in onCreate
	 * before the first refresh.
	 */
	public static Context appContext;
	
	private Button clearButton;
	
	/**
	 * Field initialisers run before onCreate, so both listeners already exist when onCreate
	 * attaches them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);
	
	View.OnClickListener clearListener = new RecordsClearListener(this);
	
	// Обновляем список
	private static void refreshList(){
		// When listFiles returns null (no folder) or an empty array, setAdapter is not called and
		// the list keeps its current adapter. The delete path clears the adapter first, so
		// removing the last file leaves the list empty.
		try {
			File folder = new File(AppUtils.getAppDirectory()+AppUtils.recordsFolder);
			 File[] fileNames = folder.listFiles();
			 if(fileNames != null && fileNames.length > 0){
				 String[] files = new String[fileNames.length];
				 
				 for (int i = 0; i < files.length; i++) {
					 
					 // Only the name is kept, without the path. The click and delete handlers
					 // rebuild the path from it.
					 files[i] = fileNames[i].getName();

			      }
				 
				 // Rows follow the listFiles order, which File does not guarantee to be sorted.
				 ArrayAdapter adapter = new ArrayAdapter<String>(appContext, android.R.layout.simple_list_item_1, files);
				 listView.setAdapter(adapter);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().windowAnimations = R.style.Animation_Window; 
		setContentView(R.layout.datalist);
		listView = (ListView) findViewById(R.id.listView);
		// Клик по записи
		listView.setOnItemClickListener(itemClickListener);
		appContext = getApplicationContext();
		// Must run after listView and appContext are assigned, because refreshList uses both.
		refreshList();
		clearButton = (Button) findViewById(R.id.button4);
		clearButton.setOnClickListener(clearListener);
		
		// A long press on a row then builds the menu in onCreateContextMenu below.
		registerForContextMenu(listView);
	}
	
	// Разбираемся с контекстным менюшкой
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
			    super.onCreateContextMenu(menu, v, menuInfo);
			    menu.add(Menu.NONE, R.id.copy, Menu.NONE, AppUtils.getString(R.string.copy));
			    menu.add(Menu.NONE, R.id.delete, Menu.NONE, AppUtils.getString(R.string.delete));
			}

		    @Override
		    public boolean onContextItemSelected(MenuItem aItem) {
		    	
		        boolean isProcessed = false;

		        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
		        // The row's TextView shows the bare file name, so copy and delete both act on that
		        // name.
		        TextView selectedItem = (TextView) info.targetView;
		        String listValue =  selectedItem.getText().toString();
		        
		        switch (aItem.getItemId()) {
		            case R.id.copy:{
		            	AplusApplication.copyToClipboard(listValue);
		                isProcessed = true;
		                break;
		            }
		            case R.id.delete:{
		            	// удаляем трек
		    	    	File track = new File(AppUtils.getAppDirectory()+AppUtils.recordsFolder+"/"+listValue);
		    	    	boolean isDeleted = track.delete();
		    	    	
		    	    	// Cleared before refreshList so that the list ends up empty when no files
		    	    	// remain, because refreshList skips setAdapter in that case.
		    	    	listView.setAdapter(null);    		
		    	    	
		    	    	// A failed delete shows an error toast, but the list is still rebuilt from
		    	    	// what is on disk.
		    	    	if(!isDeleted){
		    	    		Toaster.showToast(AppUtils.getString(R.string.error));
		    	        }

		    	    	refreshList();
		                isProcessed = true;
		                break;
		            }
		        }
		        // Item ids other than copy and delete are passed to the base class.
		        return isProcessed || super.onContextItemSelected(aItem);
		    }
		    
			/**
			 * Deletes only plain files directly inside folder. Subfolders are kept, and failed
			 * deletes are ignored. A missing folder has nothing to delete.
			 */
			static void deleteFiles(File folder) {
			   File[] files = folder.listFiles();
			   if (files == null) return;
			   for (File file: files) {
			      if (!file.isDirectory()) {
			         file.delete();
			      }
			   }
			}
		    		    		      
}
