package fm.aplus.radio.modules;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Makes the given receiver the one that gets the media buttons.
 */
public final class MediaButtonRegistrar {

	@SuppressWarnings("deprecation")
	public static void register(AudioManager audioManager, ComponentName receiver)
	{
		audioManager.registerMediaButtonEventReceiver(receiver);
	}
}
