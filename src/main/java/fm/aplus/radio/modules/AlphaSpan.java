/*
 * Fades one run of text by overwriting the alpha byte of the paint color with a stored fraction,
 * keeping its red, green and blue.
 */
package fm.aplus.radio.modules;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

class AlphaSpan  extends CharacterStyle implements UpdateAppearance
{
	private float alpha = 0;

	public final void setAlpha(float alpha)
	{
		this.alpha = Math.max(Math.min(alpha, 1f), 0);
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		// Because setAlpha clamps to 0..1, the top byte stays within 0..255; for example, 0.5
		// gives (int)127.5 = 127.
		ds.setColor(((int)(255 * this.alpha)) << 24 | (0x00ffffff & ds.getColor()));
	}
}
