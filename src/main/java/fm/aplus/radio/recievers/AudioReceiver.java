package fm.aplus.radio.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import fm.aplus.radio.AplusApplication;

/**
 * Stops the player service when the audio becomes noisy, e.g. when the headphones are pulled out.
 */
public final class AudioReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()))
		{
			AplusApplication.getContext().stopService(AplusApplication.playerIntent);
		}
	}
}
