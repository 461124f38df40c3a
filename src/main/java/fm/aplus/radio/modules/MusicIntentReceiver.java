package fm.aplus.radio.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.server.Player;

/**
 * Media buttons: play/pause toggles the player service as the widget does, play starts it and
 * pause or stop stops it. Only the key press is handled, not its release.
 */
public class MusicIntentReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if (event == null || event.getAction() != KeyEvent.ACTION_DOWN)
			return;
		switch (event.getKeyCode())
		{
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				if (Player.playerState == AppUtils.STATE_PLAYING)
					AplusApplication.getContext().stopService(AplusApplication.playerIntent);
				else
					AplusApplication.getContext().startService(AplusApplication.playerIntent);
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				AplusApplication.getContext().startService(AplusApplication.playerIntent);
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_STOP:
				AplusApplication.getContext().stopService(AplusApplication.playerIntent);
				break;
		}
	}
}
