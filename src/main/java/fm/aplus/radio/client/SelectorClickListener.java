/*
 * Handles clicks on Main's stream, quality and traffic views. After the button animation, the
 * stream text or icon opens a SelectorDialog tagged STREAMS_LIST, the quality text or icon opens
 * one tagged QUALITIES_LIST, and the traffic counter shows the traffic stats.
 */
package fm.aplus.radio.client;

import android.view.View;
import android.view.animation.AnimationUtils;

import fm.aplus.radio.R;
import fm.aplus.radio.views.SelectorDialog;

final class SelectorClickListener implements View.OnClickListener {
    final Main main;

    SelectorClickListener(Main m) {
        super();
        main = m;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(main.getApplicationContext(), R.anim.button));

        // Ids are tested stream first, then quality, then traffic. Any other view gets only the
        // animation.
        if (v.getId() != main.streamText.getId() && v.getId() != main.streamIcon.getId()) {
            if (v.getId() != main.qualityText.getId() && v.getId() != main.qualityIcon.getId()) {
                if (v.getId() == main.trafficCount.getId()) {
                    Main.showTrafficStats(main);
                }
            } else {
                new SelectorDialog().show(main.getSupportFragmentManager(), "QUALITIES_LIST");
            }
        } else {
            new SelectorDialog().show(main.getSupportFragmentManager(), "STREAMS_LIST");
        }
    }
}
