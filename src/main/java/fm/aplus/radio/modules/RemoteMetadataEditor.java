/*
 * Wraps a platform metadata editor object and calls its methods by reflection, so the wrapper
 * works whether or not the remote control API is present. When RemoteControlClientCompat.supported
 * is false, the object may be null and every method does nothing. When it is true, a null object
 * or a missing method fails in the constructor, and any failure while invoking is rethrown as a
 * RuntimeException. Callers chain put calls and finish with apply.
 */
package fm.aplus.radio.modules;

import android.graphics.Bitmap;

import java.lang.reflect.Method;

public final class RemoteMetadataEditor {

	private Object editor;
	private Method putStringMethod;
	private Method putBitmapMethod;
	private Method putLongMethod;
	private Method clearMethod;
	private Method applyMethod;
	final RemoteControlClientCompat compat;

	RemoteMetadataEditor(RemoteControlClientCompat compat, Object mde)
	{
		this.compat = compat;
		if (RemoteControlClientCompat.supported && mde==null)
		{
			throw new IllegalArgumentException("Remote Control API's exist, should not be given a null MetadataEditor");
		}
		if (RemoteControlClientCompat.supported)
		{
			Class<?> mdeClazz = mde.getClass();
			try
			{
				putStringMethod = mdeClazz.getMethod("putString", int.class, String.class);
				putBitmapMethod = mdeClazz.getMethod("putBitmap", int.class, Bitmap.class);
				putLongMethod = mdeClazz.getMethod("putLong", int.class, long.class);
				clearMethod = mdeClazz.getMethod("clear");
				applyMethod = mdeClazz.getMethod("apply");
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		// Stored even when null, which is allowed only when the API is unsupported, and then every
		// method skips it.
		this.editor = mde;
	}

	public RemoteMetadataEditor putString(int key, String value)
	{
		if (RemoteControlClientCompat.supported)
		{
			try
			{
				putStringMethod.invoke(editor, key, value);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return this;
	}

	/**
	 * Puts the bitmap under key 100 (artwork) if the remote control API is available.
	 * @param value the bitmap to put
	 * @return this editor
	 */
	public RemoteMetadataEditor putBitmap(Bitmap value)
	{
		if (RemoteControlClientCompat.supported)
		{
			try
			{
				putBitmapMethod.invoke(editor, 100, value);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return this;
	}

	public void apply()
	{
		if (RemoteControlClientCompat.supported)
		{
			try
			{
				applyMethod.invoke(editor);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
}
