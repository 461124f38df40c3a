/*
 * A TextView that fades its text in character by character. setText wraps the text in a
 * SpannableString with one AlphaSpan per character, records the start time and requests a redraw.
 * Each onDraw then sends a message to AnimHandler, which sets the span alphas and requests the
 * next frame until every character is opaque. duration is the fade time per character in
 * milliseconds.
 */
package fm.aplus.radio.modules;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

public class AnimTextView extends TextView
{
	SpannableString spannable;
	// No initializer: TextView's constructor calls setText, which sets it, before initializers run.
	boolean animating;
	long duration;
	long startTime;
	Interpolator interpolator;
	private CharSequence text;
	private Handler handler;

	public AnimTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimTextView(Context context) {
		super(context);
		init();
	}
	private void init(){
		interpolator = new DecelerateInterpolator();
		duration = 250;
		handler = new AnimHandler(this);
	}
	/**
	 * This also shortens an animation already running, since the handler reads duration on every
	 * frame.
	 */
	public final void setFastAnimation()
	{
		duration = 25;
	}

	@Override
	@ViewDebug.CapturedViewProperty
	public CharSequence getText() {
		// Returns the caller's original text, not the span-carrying copy that is shown on screen.
		return text;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Message msg = new Message();
		handler.sendMessage(msg);
	}
	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text = text;
		spannable = new SpannableString(text);
		// Removing AlphaSpans copied from an incoming Spanned leaves exactly one span per
		// character, so the animation lasts length*duration.
		for ( AlphaSpan span : spannable.getSpans(0, spannable.length(),
				AlphaSpan.class))
			spannable.removeSpan(span);

		for (int i = 0, length = spannable.length(); i < length; i++)
			spannable.setSpan(new AlphaSpan(), i, i + 1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		super.setText(spannable, BufferType.SPANNABLE);
		animating = true;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		ViewCompat.postInvalidateOnAnimation(this);
	}

}
