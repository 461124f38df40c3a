package fm.aplus.radio.modules;

import android.app.PendingIntent;

import java.lang.reflect.Method;

/**
 * Wraps android.media.RemoteControlClient through reflection. When the class or its methods are
 * missing, supported stays false and every method does nothing.
 */
public class RemoteControlClientCompat {

	static boolean supported = false;
	private static Class<?> remoteControlClass;
	private static Method editMetadataMethod;
	private static Method setPlaybackStateMethod;
	private Object client;
	private boolean startNextEditEmpty = false;

	static
	{
		try
		{
			remoteControlClass = loadRemoteControlClass(RemoteControlClientCompat.class.getClassLoader());
			editMetadataMethod = remoteControlClass.getMethod("editMetadata", boolean.class);
			setPlaybackStateMethod = remoteControlClass.getMethod("setPlaybackState", int.class);
			// This is set last, so it is true only when every lookup succeeded.
			supported = true;
		}
		catch (ClassNotFoundException e) { }
		catch (NoSuchMethodException e) { }
	}

	public static Class<?> loadRemoteControlClass(ClassLoader loader) throws ClassNotFoundException
	{
		return loader.loadClass("android.media.RemoteControlClient");
	}

	public RemoteControlClientCompat(PendingIntent pendingIntent)
	{
		if (supported)
		{
			try
			{
				client = remoteControlClass.getConstructor(PendingIntent.class).newInstance(pendingIntent);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	public final Object getClient()
	{
		return client;
	}

	/**
	 * An editor that keeps the fields already set, so only changed fields need to be put. After
	 * resetMetadata it starts empty instead.
	 */
	public final RemoteMetadataEditor editMetadata()
	{
		boolean startEmpty = startNextEditEmpty;
		startNextEditEmpty = false;
		return editMetadata(startEmpty);
	}

	/**
	 * Clears every field set for the previous track: the next editMetadata starts empty. No empty
	 * editor is applied here, because applying one recycles the artwork the client held.
	 */
	public final void resetMetadata()
	{
		startNextEditEmpty = true;
	}

	private RemoteMetadataEditor editMetadata(boolean startEmpty)
	{
		Object editor = null;
		if (supported)
		{
			try
			{
				editor = editMetadataMethod.invoke(client, startEmpty);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return new RemoteMetadataEditor(this, editor);
	}

	public final void setPlaybackState(int state)
	{
		if (supported)
		{
			try
			{
				setPlaybackStateMethod.invoke(client, state);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
}
