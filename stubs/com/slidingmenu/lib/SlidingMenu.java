// Stand-in for the sliding side-menu library's SlidingMenu: a panel over the left edge of the
// main screen that holds the streams list and the qualities list (its children in the layout).
// toggle() slides the menu in or out.
package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
        }
    }
}
