/*
 * Looks up, once and by reflection, AudioManager's methods for registering and unregistering the
 * remote control client class that RemoteControlClientCompat loads, and exposes registration
 * through register. When the class or a method cannot be found, available stays false and register
 * does nothing.
 */
package fm.aplus.radio.modules;

import android.media.AudioManager;
import android.util.Log;

import java.lang.reflect.Method;

public class RemoteControlHelper {

	private static boolean available = false;
	private static Method registerMethod;
	private static Method unregisterMethod;

	static
	{
		try
		{
			Class<?> audioManagerClass = AudioManager.class;
			Class<?> remoteControlClass = RemoteControlClientCompat.loadRemoteControlClass(
					RemoteControlHelper.class.getClassLoader());
			registerMethod = audioManagerClass.getMethod(
					"registerRemoteControlClient", remoteControlClass);
			unregisterMethod = audioManagerClass.getMethod(
					"unregisterRemoteControlClient", remoteControlClass);
			available = true;
		}
		catch (ClassNotFoundException e) { }
		catch (NoSuchMethodException e) { }
		catch (IllegalArgumentException e) { }
		catch (SecurityException e) { }
	}

	public static void register(AudioManager audioManager,
								RemoteControlClientCompat remoteControlClient)
	{
		if (available)
		{
			try
			{
				// Failures while invoking are logged, not rethrown.
				registerMethod.invoke(audioManager,
						remoteControlClient.getClient());
			}
			catch (Exception e)
			{
				Log.e("RemoteControlHelper",e.getMessage(), e);
			}
		}
	}

}
