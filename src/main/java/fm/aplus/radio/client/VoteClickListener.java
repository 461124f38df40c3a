/*
 * Sends a vote on the current track from Main's vote buttons, using the vote URL of the current
 * stream. The hit button sends hit, and any other view with this listener sends the other value.
 * When nothing is playing, it only shows a toast.
 */
package fm.aplus.radio.client;

import android.view.View;
import android.view.animation.AnimationUtils;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.server.TrackVoter;
import fm.aplus.radio.system.Toaster;

final class VoteClickListener implements View.OnClickListener {
    final Main main;

    VoteClickListener(Main m) {
        super();
        main = m;
    }

    @Override
    public final void onClick(View v) {
        // The animation plays even when the vote is refused.
        v.startAnimation(AnimationUtils.loadAnimation(main.getApplicationContext(), R.anim.button));
        if (Player.playerState == AppUtils.STATE_PLAYING) {

            // Indexed by AplusApplication.streamId, giving the same base URL that
            // HistorySearchTask uses.
            String[] streams_url_vote = AppUtils.getStringArray(R.array.streams_url_vote);
            if (v.getId() == main.hitButton.getId()) {
                TrackVoter.vote("hit", streams_url_vote[AplusApplication.streamId]);
            } else {
                TrackVoter.vote("shit", streams_url_vote[AplusApplication.streamId]);
            }
        } else {
            Toaster.showToast(AppUtils.getString(R.string.notplayable));
        }
    }
}
