/*
 * Runs radio playback as a foreground service built on the BASS audio library. It keeps the
 * notification, the home-screen widget, the lock-screen remote control and the UI broadcasts in
 * step with the stream. onStartCommand builds the URL from the chosen quality and starts
 * StreamStarter on a new thread. startPlayback parses the current title, attaches the metadata and
 * end syncs, and plays the channel. parseStreamTitle reads the ICY StreamTitle tag; a title
 * containing "Охота" switches hunt mode on, the next such title switches it off, and
 * NowPlayingFetcher is polled in between. Player state, titles and hunt mode are static fields
 * read by updateWidget and PlayerNowPlayingListener.
 */
package fm.aplus.radio.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import com.un4seen.bass.BASS;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.Prefs;
import fm.aplus.radio.R;
import fm.aplus.radio.Widget;
import fm.aplus.radio.client.Main;
import fm.aplus.radio.client.OhotaSecondTour;
import fm.aplus.radio.modules.MediaButtonRegistrar;
import fm.aplus.radio.modules.MusicIntentReceiver;
import fm.aplus.radio.modules.RemoteControlClientCompat;
import fm.aplus.radio.modules.RemoteControlHelper;
import fm.aplus.radio.recievers.AudioReceiver;
import fm.aplus.radio.recievers.CallStateListener;
import fm.aplus.radio.recievers.NotificationReciever;
import fm.aplus.radio.system.Toaster;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Player extends Service implements OnAudioFocusChangeListener {
	private AudioReceiver noisyReceiver;
	public static boolean recordingEnabled = false, timerEnabled = false;
	public static String stopTime = "";
	public static int statusCode;
	public static String listenedTimeText, recordedTitle;
	/**
	 * Holds one of the AppUtils STATE_ values. updateWidget and PlayerNowPlayingListener read it
	 * statically.
	 */
	public static int playerState;
	public static String trackTitle, artistName, recordedArtist;
	AudioManager audioManager;
	ComponentName mediaButtonComponent;
	RemoteControlClientCompat remoteControlClient;
	Bitmap artwork;
	/**
	 * BASS stream handle that startPlayback plays and parseStreamTitle reads tags from.
	 */
	int channel;
	Notification notification;
	NotificationManager notificationManager;
	long lastUpdateTime;
	Handler uiHandler; // обработчик работы с UI из другого потока
	Timer reconnectTimer;
	Handler timerHandler = new Handler(); // таймер
	final Object lock = new Object();
	int requestNumber;
	FileChannel fileChannel = null;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * Hash of the last hunt-mode title shown, so that PlayerNowPlayingListener skips an unchanged
	 * title.
	 */
	int lastTrackHash;
	/**
	 * Set by startNowPlayingFetch and cleared by exitHuntMode; while it is true, ordinary titles
	 * are not shown.
	 */
	static boolean huntMode = false;
	// для коннектов
	private NowPlayingCallback nowPlayingListener = new PlayerNowPlayingListener(this);

	// если файл уже существует - добавляем к имени префикс
	static File makeUniqueFile(File file) {
		AplusApplication.log("start name - " + file.getName());
		String name = file.getName();
		// Each candidate prefixes the original name, not the previous candidate. "a.mp3" becomes
		// "(0) a.mp3", then "(1) a.mp3", and so on until a name does not exist.
		for (int i = 0; file.exists(); i++) {
			String newName = MessageFormat.format("({0}) {1}", Integer.valueOf(i), name);
			File renamed = new File(file.getParentFile(), newName);
			AplusApplication.log("end name - " + renamed.getName());
			file = renamed;
		}
		return file;
	}

	// выполняем задачу в потоке UI
	static void runOnUiHandler(Player player, Runnable runnable) {
		// uiHandler is created in onCreate, so this must not be called before the service is
		// created.
		player.uiHandler.post(runnable);
	}

	/**
	 * Shows the separate hunt notification under id 2381, which opens OhotaSecondTour. It is not
	 * auto-cancelled, so it stays until exitHuntMode cancels the same id.
	 */
	final void showNotification(final String artist, final String track) {
		Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hunt);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent resultIntent = new Intent(this, OhotaSecondTour.class);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder = new NotificationCompat.Builder(this).setContentTitle(artist)
				.setContentText(track).setContentIntent(resultPendingIntent)
				.setSmallIcon(R.drawable.hunt).setAutoCancel(false)
				.setLargeIcon(image);
		notificationManager.notify(2381, notificationBuilder.build());
	}

	/**
	 * Sends one string extra under the given action. stopPlayback passes an empty name and value
	 * for STOP_UPDATE.
	 */
	final void sendUpdateBroadcast(String intentAction, String intentName, String intentValue) {
		Intent updater = new Intent();
		updater.setAction(intentAction);
		updater.putExtra(intentName, intentValue);
		sendBroadcast(updater);
	}

	/**
	 * Builds the player notification with custom RemoteViews for id 2481. Each call creates a new
	 * Notification and also stores it in the notification field.
	 */
	private Notification buildNotification(String notificationArtist, String notificationTitle) {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.notification, "Radio", when);
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
		contentView.setTextViewText(R.id.artist, notificationArtist);
		contentView.setTextViewText(R.id.title, notificationTitle);
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(this, Main.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
		stackBuilder.addParentStack(Main.class);
		stackBuilder.addNextIntent(notificationIntent);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// FLAG_NO_CLEAR stops the user from swiping the notification away.
		notification.flags |= Notification.FLAG_NO_CLEAR | 0x20000000;
		Intent hitIntent = new Intent(this, NotificationReciever.class);
		// All three buttons mutate one Intent. Their distinct request codes 0, 1 and 2 still give
		// three separate PendingIntents carrying BUTTON 0, 1 and 2.
		contentView.setOnClickPendingIntent(R.id.hitButton, PendingIntent.getBroadcast(this, 0, hitIntent.putExtra("BUTTON", 0), 0));
		contentView.setOnClickPendingIntent(R.id.shitButton, PendingIntent.getBroadcast(this, 1, hitIntent.putExtra("BUTTON", 1), 0));
		contentView.setOnClickPendingIntent(R.id.closeButton, PendingIntent.getBroadcast(this, 2, hitIntent.putExtra("BUTTON", 2), 0));
		return notification;
	}

	@Override public IBinder onBind(Intent intent) {
		return null;
	}

	@Override public void onCreate() {
		// Enters the foreground at once under id 2481; showPlayerNotification later reposts that
		// same id to update the text.
		startForeground(2481, buildNotification(AppUtils.getString(R.string.aplusfm), AppUtils.getString(R.string.tolisten)));
		final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		noisyReceiver = new AudioReceiver();
		registerReceiver(noisyReceiver, noisyFilter);
		CallStateListener phoneStateListener = new CallStateListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		uiHandler = new Handler();
		// инит бассов
		if (!BASS.BASS_Init(-1, 44100, 0)) {
			playerState = AppUtils.STATE_PAUSED;
			AplusApplication.showInformDialog(AppUtils.getString(R.string.error), AppUtils.getString(R.string.error_init));
		} else {
			// сетевые таймауты и буферизация потока, в миллисекундах
			BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_READTIMEOUT, 7000);
			BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_TIMEOUT, 10000);
			BASS.BASS_SetConfig(12, 2500);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mediaButtonComponent = new ComponentName(this, MusicIntentReceiver.class);
			artwork = BitmapFactory.decodeResource(getResources(), R.drawable.mediaback);
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		AplusApplication.log("player service destroyed");
		// Playback is stopped and hunt mode exited before the noisy receiver is unregistered. The
		// traffic count is saved only when tracking is enabled.
		stopPlayback();
		exitHuntMode();
		unregisterReceiver(noisyReceiver);
		if (AplusApplication.trafficEnabled)
			Prefs.putInt(AppUtils.getString(R.string.pref_trafficcount), AppUtils.trafficCount);
		updateWidget();
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		AplusApplication.log("player service created");
		// Every start command resolves the URL again and spawns a new playback thread.
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		resolveStreamUrl();
		return START_NOT_STICKY;
	}

	final void resolveStreamUrl() {
		// streamQuality indexes R.array.qualities, and an index outside that array throws. A null
		// entry falls back to "128", giving streamUrl + "128".
		String quality = AppUtils.getStringArray(R.array.qualities)[AplusApplication.streamQuality];
		String mURL = AplusApplication.streamUrl + (quality == null ? "128" : quality);
		new Thread(new StreamStarter(this, mURL)).start();
	}

	// запускаем воспроизведение канала
	static void startPlayback(Player player) {
		// The title is parsed before the syncs are attached, so the metadata present at connect
		// time is shown at once.
		player.parseStreamTitle();
		BASS.BASS_ChannelSetSync(player.channel, BASS.BASS_SYNC_META, 0L, player.metaSyncProc, 0);
		BASS.BASS_ChannelSetSync(player.channel, BASS.BASS_SYNC_END, 0L, player.endSyncProc, 0);
		// On success, playerState and statusCode both become PLAYING, the listened timer starts
		// and any current reconnect timer is cancelled. On failure only statusCode changes, to
		// ERROR.
		if (BASS.BASS_ChannelPlay(player.channel, false)) {
			playerState = statusCode = AppUtils.STATE_PLAYING;
			updateWidget();
			player.startListenedTimer();
			if (player.reconnectTimer != null)
				player.reconnectTimer.cancel();
		} else {
			statusCode = AppUtils.STATE_ERROR;
		}
		if (player.remoteControlClient != null)
			player.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		System.gc();
	}

	@Override public boolean stopService(Intent name) {
		AplusApplication.log("player service stopped");
		// Stops playback first, then asks the system to stop the named service.
		stopPlayback();
		return super.stopService(name);
	}

	final void showPlayerNotification(String artist, String track) {
		Notification notification = buildNotification(artist, track);
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Reposting id 2481 replaces the foreground notification in place; the widget is then
		// refreshed to match.
		notificationManager.notify(2481, notification);
		updateWidget();
	}

	// получаем название трека
	final void parseStreamTitle() {
		// BASS_TAG_META returns the raw ICY metadata, for example StreamTitle='Artist -
		// Song';StreamUrl='';.
		String icy = (String) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_META);
		if (icy != null) {
			int a = icy.indexOf("StreamTitle='");
			if (a >= 0) {
				// 13 is the length of "StreamTitle='". If no closing "';" follows, b is -1 and
				// substring throws.
				int b = icy.indexOf("';", a + 13);
				String rawTitle = icy.substring(a + 13, b);
				String cp1251String = "";
				try {
					// перекодируем строку из 1252 в 1251
					cp1251String = new String(rawTitle.getBytes("Cp1252"), "Cp1251");
				} catch (UnsupportedEncodingException e) {
					// If either charset is unavailable, the title stays empty and falls to the
					// no-match branch with an empty title.
					e.printStackTrace();
				}
				// Only the text before the first ';' is matched.
				String[] justTrackTitle = cp1251String.split(";");
				// The lazy first group splits at the first " - ". For example, "A - B - C" gives
				// artist "A" and title "B - C".
				Pattern pattern = Pattern.compile("(.*?) - (.*)");
				Matcher matcher = pattern.matcher(justTrackTitle[0]);
				if (matcher.find()) {
					artistName = matcher.group(1);
					trackTitle = matcher.group(2);
					// The first "Охота" title enters hunt mode. The player notification shows the
					// hunt label, the hunt notification appears, and startNowPlayingFetch sets
					// huntMode and begins polling.
					if (trackTitle.contains("Охота") && !huntMode) {
						showPlayerNotification(artistName, AppUtils.getString(R.string.ohota));
						sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", (AppUtils.getString(R.string.ohota) + "<br/><small>" + artistName + "</small>"));
						setupRemoteControl();
						showNotification("-", AppUtils.getString(R.string.nothaveinfo));
						startNowPlayingFetch();
						Toaster.showToast(AppUtils.getString(R.string.ohotastarted));
					} else if (trackTitle.contains("Охота") && huntMode) {
						exitHuntMode();
						sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", (trackTitle + "<br/><small>" + artistName + "</small>"));
						setupRemoteControl();
						showPlayerNotification(artistName, trackTitle);
						refreshTimers();
					} else {
						// Other titles are ignored during hunt mode; PlayerNowPlayingListener
						// updates the display instead.
						if (!huntMode) {
							sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", (trackTitle + "<br/><small>" + artistName + "</small>"));
							setupRemoteControl();
							showPlayerNotification(artistName, trackTitle);
							refreshTimers();
						}
					}
				} else {
					// Without " - ", the whole text becomes the title and the broadcast carries no
					// artist line.
					artistName = AppUtils.getString(R.string.aplusfm); // чтоб хоть что-то было
					trackTitle = justTrackTitle[0];
					sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", trackTitle);
					setupRemoteControl();
					showPlayerNotification(artistName, trackTitle);
					refreshTimers();
				}
			}
		}
	}

	/**
	 * Needs the successful BASS branch of onCreate, which sets audioManager and
	 * mediaButtonComponent. The client is created once; each call then resets and rewrites its
	 * metadata and registers it again.
	 */
	private void setupRemoteControl() {
		MediaButtonRegistrar.register(audioManager, mediaButtonComponent);
		if (remoteControlClient == null) {
			AplusApplication.log("mRemoteControlClientCompat == null");
			Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			mediaButtonIntent.setComponent(mediaButtonComponent);
			remoteControlClient = new RemoteControlClientCompat(
					PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0));
		}
		remoteControlClient.resetMetadata();
		RemoteControlHelper.register(audioManager, remoteControlClient);
		remoteControlClient.editMetadata()
				.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, artistName)
				.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, trackTitle)
				.putBitmap(artwork)
				.apply();
		remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		// onAudioFocusChange is empty, so focus changes do not pause or duck playback.
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	// запускаем получение следующего трека
	final void startNowPlayingFetch() {
		// Setting huntMode here lets PlayerNowPlayingListener accept the result and chain the next
		// fetch.
		huntMode = true;
		new NowPlayingFetcher(nowPlayingListener).execute();
	}

	// выходим из режима охоты
	private void exitHuntMode() {
		// Clearing the flag stops the polling chain at its next result, because
		// PlayerNowPlayingListener checks huntMode first.
		huntMode = false;
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(2381);
	}

	private static void updateWidget() {
		// Static and built from the application context, so the static startPlayback can call it
		// without a service context.
		RemoteViews remoteViews = new RemoteViews(AplusApplication.getContext()
				.getPackageName(), R.layout.widget);
		ComponentName thisWidget = new ComponentName(AplusApplication.getContext(), Widget.class);
		// While playing, the widget shows "artist - title" and hides the stream name. Any other
		// state shows the stream name and hides the track line.
		if (playerState == AppUtils.STATE_PLAYING) {
			remoteViews.setImageViewResource(R.id.play, R.drawable.wpause);
			remoteViews.setViewVisibility(R.id.tracknameCurrent, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.streamName, View.GONE);
			remoteViews.setTextViewText(R.id.tracknameCurrent, artistName + " - " + trackTitle);
			remoteViews.setTextViewText(R.id.streamName, AplusApplication.streamTitle);
		} else {
			remoteViews.setImageViewResource(R.id.play, R.drawable.wplay);
			remoteViews.setViewVisibility(R.id.tracknameCurrent, View.GONE);
			remoteViews.setViewVisibility(R.id.streamName, View.VISIBLE);
			remoteViews.setTextViewText(R.id.tracknameCurrent, AppUtils.getString(R.string.tolisten));
			remoteViews.setTextViewText(R.id.streamName, AplusApplication.streamTitle);
		}
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AplusApplication.getContext());
		// partial, so the click intents that Widget.onUpdate set stay
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
	}

	// запускаем таймер переподключения через 5 секунд, а потом раз в 9 секунд
	static void startReconnectTimer(Player player) {
		ReconnectTask updater = new ReconnectTask(player);
		player.reconnectTimer = new Timer();
		player.reconnectTimer.schedule(updater, 5000L, 9000L);
	}

	private void refreshTimers() {
		// Removes the pending tick and resets lastUpdateTime to now, so each new track's listened
		// time starts again.
		resetListenedTimer();
		startListenedTimer();
	}

	// полностью освобождаем наш канал
	private void stopPlayback() {
		playerState = AppUtils.STATE_STOPPED;
		timerEnabled = false;
		// BASS_Free releases the device and every stream, so channel is no longer a valid handle
		// afterwards.
		BASS.BASS_Stop();
		BASS.BASS_Free();
		resetListenedTimer();
		sendUpdateBroadcast("STOP_UPDATE", "", "");
		if (remoteControlClient != null) {
			AplusApplication.log("lockontrolsPause");
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
		}
	}

	// сбрасываем счетчик прослушиваний, если что
	final void resetListenedTimer() {
		// Cancels the pending tick, resets the text to the base listened label and broadcasts it.
		if (timerHandler != null)
			timerHandler.removeCallbacks(timerTask);
		listenedTimeText = AppUtils.getString(R.string.listenedText);
		// отсылаем широковещательное сообщение
		sendUpdateBroadcast("TIMER_UPDATE", "listened", "");
	}

	// стартуем таймер прослушиваний
	final void startListenedTimer() {
		// lastUpdateTime marks the start. The first tick runs one second later on timerHandler,
		// which was created with the service.
		lastUpdateTime = System.currentTimeMillis();
		timerHandler.postDelayed(timerTask, 1000);
	}

	@Override public void onAudioFocusChange(int focusChange) {
	}

	// таймер прослушиваний
	private Runnable timerTask = new ElapsedTimeUpdater(this);

	// когда меняются метаданные потока - обрабатываем событие
	BASS.SYNCPROC metaSyncProc = new MetadataSync(this);
	// когда поток зыбухли
	BASS.SYNCPROC endSyncProc = new PlaybackStallSync(this);
	// для записи потока на диск
	BASS.DOWNLOADPROC downloadProc = new RecordingDownloadProc(this);
}
