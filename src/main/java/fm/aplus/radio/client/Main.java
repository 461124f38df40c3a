package fm.aplus.radio.client;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.slidingmenu.lib.SlidingMenu;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.AnimTextView;
import fm.aplus.radio.server.ListenersFetcher;
import fm.aplus.radio.server.NextTrackFetcher;
import fm.aplus.radio.server.Player;

/**
 * The main screen: the player controls, the current and next track, the stream and quality
 * selectors and the sliding menu with both lists. The Player service reports through UpdateReceiver.
 */
public class Main extends FragmentActivity {

	AnimTextView trackNameCurrent;
	TextView trackNameNext, listenersCount, listenedTime, trafficCount;
	TextView streamText, qualityText;
	ImageView streamIcon, qualityIcon;
	Button recordButton, timerButton, searchButton, recordsButton, hitButton;
	ImageButton favButton;
	ToggleButton playButton;
	SlidingMenu slidingMenu;
	String[] streamNames, streamUrls;
	View mainLayout, streamPanel, infoPanel, controlPanel;

	View.OnClickListener playListener = new PlayToggleListener(this);
	View.OnClickListener buttonsListener = new MainButtonsClickListener(this);
	View.OnClickListener voteListener = new VoteClickListener(this);
	View.OnClickListener selectorListener = new SelectorClickListener(this);
	View.OnClickListener webSearchListener = new GoogleSearchClickListener(this);
	AdapterView.OnItemClickListener streamItemListener = new StreamItemClickListener(this);
	AdapterView.OnItemClickListener qualityItemListener = new QualityItemClickListener(this);
	MenuItem.OnMenuItemClickListener preferencesListener = new PreferencesMenuListener(this);
	UpdateReceiver updateReceiver = new UpdateReceiver(this);

	/**
	 * Saves the chosen stream and quality under the keys AplusApplication.onCreate restores, shows
	 * them, and restarts a playing stream: Player.onStartCommand opens the new URL.
	 */
	static void refreshStreams(Main main) {
		Prefs.putString(AppUtils.getString(R.string.pref_stream), AplusApplication.streamTitle);
		Prefs.putInt(AppUtils.getString(R.string.pref_stream_id), AplusApplication.streamId);
		Prefs.putString(AppUtils.getString(R.string.pref_stream_url), AplusApplication.streamUrl);
		Prefs.putInt(AppUtils.getString(R.string.pref_quality), AplusApplication.streamQuality);
		main.updateStreamLabels();
		if (Player.playerState == AppUtils.STATE_PLAYING) {
			main.startService(AplusApplication.playerIntent);
		}
	}

	// перечитываем настройку, которую держим в статике
	static void readTrafficSetting() {
		AplusApplication.trafficEnabled = Prefs.getBoolean(AppUtils.getString(R.string.pref_traffic));
	}

	/**
	 * Recording on: turns it off at once. Off: asks first, and RecordingEnableListener turns it on.
	 */
	static void toggleRecording(Main main) {
		if (Player.recordingEnabled) {
			Player.recordingEnabled = false;
			main.recordButton.setSelected(false);
		} else {
			new AlertDialog.Builder(main).setMessage(AppUtils.getString(R.string.record_ask))
					.setPositiveButton(AppUtils.getString(R.string.yes), new RecordingEnableListener(main))
					.setNegativeButton(AppUtils.getString(R.string.no), null).show();
		}
	}

	// время выключения вводится как ЧЧ:ММ
	static void toggleTimer(Main main) {
		EditText editText = new EditText(main);
		editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
		new AlertDialog.Builder(main).setTitle(AppUtils.getString(R.string.timer_ask)).setView(editText)
				.setPositiveButton(AppUtils.getString(R.string.timer_set), new TimerSetListener(main, editText))
				.setNegativeButton(AppUtils.getString(R.string.timer_cancel), new TimerCancelListener(main)).show();
	}

	/**
	 * Resets the screen as PlayToggleListener does when unchecked, and stops the Player service.
	 */
	static void stopPlayback(Main main) {
		main.trackNameCurrent.setText(Html.fromHtml(AppUtils.getString(R.string.tolisten) + "<br/><small>" + AppUtils.getString(R.string.aplusfm) + "</small>"));
		Player.recordingEnabled = false;
		main.recordButton.setSelected(false);
		main.playButton.setChecked(false);
		main.stopService(AplusApplication.playerIntent);
	}

	static void showTrafficStats(Main main) {
		AplusApplication.showInformDialog(AppUtils.getString(R.string.traffic),
				AppUtils.getString(R.string.traffic_used) + " " + AppUtils.formatSize(AppUtils.trafficCount));
	}

	final void updateStreamLabels() {
		streamText.setText(AplusApplication.streamTitle);
		qualityText.setText(AppUtils.getStringArray(R.array.qualities_humanized)[AplusApplication.streamQuality]);
	}

	/**
	 * Fetches the next track and the listeners count shown beside the vote buttons.
	 */
	final void startVoting() {
		NextTrackFetcher nextTrackFetcher = new NextTrackFetcher(new TrackTitleListener(this));
		ListenersFetcher listenersFetcher = new ListenersFetcher(new StationInfoListener(this));
		// The thread pool keeps the listeners count from waiting behind the next-track fetch.
		if (AplusApplication.executeOnExecutor) {
			nextTrackFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AplusApplication.streamUrl});
			listenersFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			nextTrackFetcher.execute(new String[]{AplusApplication.streamUrl});
			listenersFetcher.execute();
		}
	}

	final void applyColors() {
		int primaryColor = AppUtils.getPrimaryColor();
		streamPanel.setBackgroundColor(primaryColor);
		controlPanel.setBackgroundColor(primaryColor);
		int textColor = AppUtils.getTextColor();
		for (TextView text : new TextView[]{streamText, qualityText, trackNameCurrent, trackNameNext, listenersCount, listenedTime, trafficCount}) {
			text.setTextColor(textColor);
		}
		// An unset or unreadable image gives null, which clears the background. The image shows
		// through the info panel instead of its colour.
		Drawable background = Drawable.createFromPath(Prefs.getString(AppUtils.getString(R.string.pref_background)));
		mainLayout.setBackgroundDrawable(background);
		infoPanel.setBackgroundColor(background == null ? AppUtils.getInformPanelColor() : Color.TRANSPARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		streamNames = AppUtils.getStringArray(R.array.streams);
		streamUrls = AppUtils.getStringArray(R.array.streams_url);

		mainLayout = findViewById(R.id.mainLayout);
		streamPanel = findViewById(R.id.streamPanel);
		infoPanel = findViewById(R.id.infoPanel);
		controlPanel = findViewById(R.id.controlPanel);
		trackNameCurrent = (AnimTextView) findViewById(R.id.trackNameCurrent);
		trackNameNext = (TextView) findViewById(R.id.trackNameNext);
		listenersCount = (TextView) findViewById(R.id.listenersCount);
		listenedTime = (TextView) findViewById(R.id.listenedTime);
		trafficCount = (TextView) findViewById(R.id.trafficCount);
		streamText = (TextView) findViewById(R.id.streamText);
		streamIcon = (ImageView) findViewById(R.id.streamIcon);
		qualityText = (TextView) findViewById(R.id.qualityText);
		qualityIcon = (ImageView) findViewById(R.id.qualityIcon);
		playButton = (ToggleButton) findViewById(R.id.playButton);
		recordButton = (Button) findViewById(R.id.recordButton);
		timerButton = (Button) findViewById(R.id.timerButton);
		searchButton = (Button) findViewById(R.id.searchButton);
		favButton = (ImageButton) findViewById(R.id.favButton);
		recordsButton = (Button) findViewById(R.id.recordsButton);
		hitButton = (Button) findViewById(R.id.hitButton);
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);

		playButton.setOnClickListener(playListener);
		recordButton.setOnClickListener(buttonsListener);
		timerButton.setOnClickListener(buttonsListener);
		searchButton.setOnClickListener(buttonsListener);
		favButton.setOnClickListener(buttonsListener);
		recordsButton.setOnClickListener(buttonsListener);
		hitButton.setOnClickListener(voteListener);
		findViewById(R.id.shitButton).setOnClickListener(voteListener);
		streamText.setOnClickListener(selectorListener);
		streamIcon.setOnClickListener(selectorListener);
		qualityText.setOnClickListener(selectorListener);
		qualityIcon.setOnClickListener(selectorListener);
		trafficCount.setOnClickListener(selectorListener);
		findViewById(R.id.googleButton).setOnClickListener(webSearchListener);

		// Row positions are the stream ids and quality indexes, so the lists keep the arrays' order.
		ListView streamsList = (ListView) findViewById(R.id.streamsList);
		streamsList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, streamNames));
		streamsList.setOnItemClickListener(streamItemListener);
		ListView qualitiesList = (ListView) findViewById(R.id.qualitiesList);
		qualitiesList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				AppUtils.getStringArray(R.array.qualities_humanized)));
		qualitiesList.setOnItemClickListener(qualityItemListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("STREAM_UPDATE");
		filter.addAction("UI_UPDATE");
		filter.addAction("TIMER_UPDATE");
		filter.addAction("ERROR_UPDATE");
		filter.addAction("STOP_UPDATE");
		filter.addAction("PREFS_UPDATE");
		registerReceiver(updateReceiver, filter);

		updateStreamLabels();
		applyColors();
		trafficCount.setText(AppUtils.formatSize(AppUtils.trafficCount));
		// Reopened while the Player runs: show what it is doing.
		if (Player.playerState == AppUtils.STATE_PLAYING) {
			playButton.setChecked(true);
			recordButton.setSelected(Player.recordingEnabled);
			timerButton.setSelected(Player.timerEnabled);
			trackNameCurrent.setText(Html.fromHtml(Player.trackTitle + "<br/><small>" + Player.artistName + "</small>"));
		} else {
			trackNameCurrent.setText(Html.fromHtml(AppUtils.getString(R.string.tolisten) + "<br/><small>" + AppUtils.getString(R.string.aplusfm) + "</small>"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_preferences) {
			return preferencesListener.onMenuItemClick(item);
		}
		if (item.getItemId() == R.id.menu_streams) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * While playing, Back asks whether to stop. Either answer closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (Player.playerState == AppUtils.STATE_PLAYING) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(AppUtils.getString(R.string.stop_ask))
					.setPositiveButton(AppUtils.getString(R.string.yes), new StopDialogListener(this))
					.setNegativeButton(AppUtils.getString(R.string.no), null).create();
			dialog.setOnDismissListener(new CloseScreenListener(this));
			dialog.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
