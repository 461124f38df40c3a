/*
 * Drives the home-screen widget: onUpdate draws the layout, chooses the play icon and texts from
 * the player's current state and wires the play button to a broadcast back to this provider. When
 * that broadcast arrives, onReceive flips playback by stopping or starting the player service and
 * swaps the icon to match. A tap on the view with id all opens the main activity.
 */
package fm.aplus.radio;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fm.aplus.radio.client.Main;
import fm.aplus.radio.server.Player;

public class Widget extends AppWidgetProvider {
    public static String actionName = "ActionReceiverWidget";
    private String[] streamNames;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (actionName.equals(action)) {
            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
            // The icon set here shows the state after the toggle: stopping while playing shows
            // wplay, starting otherwise shows wpause.
            if (Player.playerState == AppUtils.STATE_PLAYING) {
                widget.setImageViewResource(R.id.play, R.drawable.wplay);
                AplusApplication.getContext().stopService(AplusApplication.playerIntent);
            } else {
                widget.setImageViewResource(R.id.play, R.drawable.wpause);
                AplusApplication.getContext().startService(AplusApplication.playerIntent);
            }
            // Updates every placed instance of this widget, not just one id. The update is
            // partial, so the click intents and texts that onUpdate set stay.
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, Widget.class)), widget);
        }
        // Passing every intent on lets the base class dispatch the standard widget broadcasts,
        // such as updates, to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Index 0 is the only valid index if the array resource is missing, because
        // getStringArray then returns {""}.
        streamNames = AppUtils.getStringArray(R.array.streams);
        Intent intent = new Intent(context, Widget.class);
        intent.setAction(actionName);
        // Request code 0 and flags 0 mean repeated updates reuse the same PendingIntent for this
        // action.
        widget.setOnClickPendingIntent(R.id.play, PendingIntent.getBroadcast(context, 0, intent, 0));
        if (Player.playerState != AppUtils.STATE_PLAYING) {
            widget.setImageViewResource(R.id.play, R.drawable.wplay);
            // When not playing, the name comes from the saved stream id, which must lie within the
            // streams array; while playing, the live AplusApplication.streamId is used instead.
            widget.setTextViewText(R.id.streamName, streamNames[Prefs.getInt(AppUtils.getString(R.string.pref_stream_id))]);
            widget.setTextViewText(R.id.tracknameCurrent, AppUtils.getString(R.string.tolisten));
        } else {
            widget.setImageViewResource(R.id.play, R.drawable.wpause);
            widget.setTextViewText(R.id.streamName, streamNames[AplusApplication.streamId]);
            widget.setTextViewText(R.id.tracknameCurrent, Player.artistName + " - " + Player.trackTitle);
        }
        Intent intent2 = new Intent(context, Main.class);
        widget.setOnClickPendingIntent(R.id.all, PendingIntent.getActivity(context, 0, intent2, 0));
        appWidgetManager.updateAppWidget(appWidgetIds, widget);
    }
}
