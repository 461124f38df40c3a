/*
 * Runs one frame of the AnimTextView fade-in per message. Each character's span gets an alpha from
 * the elapsed time, and another frame is requested until the last span has finished.
 */
package fm.aplus.radio.modules;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.animation.AnimationUtils;

final class AnimHandler extends Handler {
	final AnimTextView view;

	AnimHandler(AnimTextView view){
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (!view.animating) {
			return;
		}

		long delta = AnimationUtils.currentAnimationTimeMillis() - view.startTime;

		AlphaSpan[] spans = view.spannable.getSpans(0, view.spannable.length(), AlphaSpan.class);

		for (int i = 0; i < spans.length; i++)
		{
			AlphaSpan span = spans[i];
			// The i-th span fades during i*duration to (i+1)*duration. With duration 250 at delta
			// 300, span 0 is full and span 1 gets 50/250 = 0.2 before interpolation.
			float alpha = Math.max(Math.min(delta - i * view.duration, view.duration), 0);
			span.setAlpha(view.interpolator.getInterpolation(alpha / view.duration));
		}

		if (delta < spans.length * view.duration)
		{
			ViewCompat.postInvalidateOnAnimation(view);
		}
		else
		{
			// Clearing animating makes later messages from onDraw return at once.
			view.animating = false;
		}
	}
}
