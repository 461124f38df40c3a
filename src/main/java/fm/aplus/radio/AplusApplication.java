/*
 * Holds process-wide state as static fields that the rest of the app reads: the current instance
 * and contexts, the selected stream's title, id, URL and quality, traffic counting and the player
 * service intent. onCreate fills them in a fixed order: it publishes the instance, installs a
 * crash handler, reads names, builds the executor and registers the connectivity receiver, then
 * loads preferences and overwrites the stream defaults from them. The static helpers for logging,
 * dialogs, clipboard and connectivity all go through the instance or a context captured in
 * onCreate, so they only work after onCreate has run.
 */
package fm.aplus.radio;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import fm.aplus.radio.recievers.ConnectivityReceiver;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.InformDialog;
import fm.aplus.radio.system.Toaster;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AplusApplication extends Application {

    /**
     * One receiver for the whole process; isConnected reads it, and onCreate updates it and
     * registers it for broadcasts.
     */
    private static final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    private static Context appContext;
    public static AplusApplication instance;
    public static boolean executeOnExecutor;
    public static String streamTitle = "Wavecast", streamUrl = "http://shoutcast.wavecast.example:9000/wavecast_";
    public static String appName, versionName;
    public static boolean trafficEnabled = false;
    public static int streamId = 0, streamQuality = 1;
    public static AplusApplication getInstance() {
        return instance;
    }
    public static Intent playerIntent;
    private ExecutorService executor;

    /**
     * Falls back to "unknown" if the package manager cannot find this package; otherwise gives
     * versionName followed by versionCode in parentheses.
     */
    private String getVersionName() {
        String s = "unknown";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            s = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return s;
    }

    public static void log(String s) {
        System.out.println(AppUtils.getString(R.string.log_tag) + ": " + s);
    }

    public static void showInformDialog(String title, String caption) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(appContext, InformDialog.class);
        // Needed because the activity is started from a non-activity context, which has no task of
        // its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TITLE", title);
        intent.putExtra("CAPTION", caption);
        instance.getBaseContext().startActivity(intent);
    }

    public static Context getContext() {
        return instance.getBaseContext();
    }

    public static void copyToClipboard(String text) {
        // ClipData and the content ClipboardManager exist from API 11; older devices get the
        // text-only clipboard service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) instance.getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(" ", text);
            cm.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) instance.getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        }
        Toaster.showToast(AppUtils.getString(R.string.copied));
    }

    public static boolean isConnected() {
        return connectivityReceiver.isConnected();
    }

    public static void noOp() {
    }

    @Override
    public void onCreate() {
        // Set first: getString at the next lines reaches the context through this field, and it
        // is null until here.
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(getBaseContext()));
        appName = AppUtils.getString(R.string.app_name);
        versionName = getVersionName();
        super.onCreate();
        appContext = getApplicationContext();
        playerIntent = new Intent(getApplicationContext(), Player.class);
        executor = Executors.newCachedThreadPool(new BackgroundThreadFactory(this));
        connectivityReceiver.updateState(this);
        registerReceiver(connectivityReceiver, ConnectivityReceiver.createFilter());
        // Must precede the preference reads below, since Prefs.prefs is null until initPrefs runs.
        Prefs.initPrefs();
        AppUtils.createDirectories();
        // The saved stream replaces the defaults only when both its title and URL keys exist; id
        // and quality are then read with 0 as the result for a missing key.
        if (Prefs.prefs.contains(AppUtils.getString(R.string.pref_stream)) && Prefs.prefs.contains(AppUtils.getString(R.string.pref_stream_url))) {
            streamTitle = Prefs.getString(AppUtils.getString(R.string.pref_stream));
            streamId = Prefs.getInt(AppUtils.getString(R.string.pref_stream_id));
            streamUrl = Prefs.getString(AppUtils.getString(R.string.pref_stream_url));
            streamQuality = Prefs.getInt(AppUtils.getString(R.string.pref_quality));
        }
        trafficEnabled = Prefs.getBoolean(AppUtils.getString(R.string.pref_traffic));
        // The saved counter is restored only while counting is on; otherwise trafficCount keeps
        // its default of 0.
        if (trafficEnabled){
            AppUtils.trafficCount = Prefs.getInt(AppUtils.getString(R.string.pref_trafficcount));
        }
        executeOnExecutor = getInstance().getResources().getBoolean(R.bool.executeOnExecutor);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        log("exit");
    }
}
