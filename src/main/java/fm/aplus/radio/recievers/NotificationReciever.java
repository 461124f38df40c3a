/*
 * Handles button taps from the player notification, told apart by the integer extra BUTTON.
 * Buttons 0 and 1 pass a vote string and the selected stream's vote URL to TrackVoter, and button
 * 2 stops the player service; each of these then collapses the status bar. A missing extra reads
 * as -1 and is only logged.
 */
package fm.aplus.radio.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.server.TrackVoter;

import java.lang.reflect.Method;

public class NotificationReciever extends BroadcastReceiver
{
	private static void collapseStatusBar()
	{
		try
		{
			Object statusBarService = AplusApplication.getContext().getSystemService("statusbar");
			Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");

			/* Pick the collapse method that matches the Android SDK version */
			Method method;
			// Up to API 16 the StatusBarManager method is collapse, and after that it is
			// collapsePanels. Both are called through reflection, and any failure is only printed.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
			{
				// invoke the collapse() method
				method = statusbarManager.getMethod("collapse");
				method.setAccessible(true);
				method.invoke(statusBarService);
			}
			else
			{
				// invoke the collapsePanels() method
				method = statusbarManager.getMethod("collapsePanels");
				method.setAccessible(true);
				method.invoke(statusBarService);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		int button = intent.getIntExtra("BUTTON", -1);
		// AplusApplication.streamId indexes this array, so it must be within its bounds for the
		// vote cases.
		String[] streamsURL = AppUtils.getStringArray(R.array.streams_url_vote);
		switch (button)
		{
			case 0:
				TrackVoter.vote("hit",streamsURL[AplusApplication.streamId]);
				collapseStatusBar();
				break;
			case 1:
				TrackVoter.vote("shit", streamsURL[AplusApplication.streamId]);
				collapseStatusBar();
				break;
			case 2: // Закрыть приложение
				AplusApplication.getContext().stopService(AplusApplication.playerIntent);
				collapseStatusBar();
				break;
			default:
				AplusApplication.log("NotificationReciever don`t know this extra");
				break;
		}
	}
}
