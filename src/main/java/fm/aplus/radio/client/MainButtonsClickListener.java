/*
 * Shared click handler for five buttons on Main. Every click plays the button animation, then the
 * view id selects the action. The record and timer toggles run only in STATE_PLAYING and otherwise
 * show a not-playable toast. The search, favourites and records buttons each open their activity.
 */
package fm.aplus.radio.client;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import fm.aplus.radio.R;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.Toaster;

final class MainButtonsClickListener implements View.OnClickListener {
    final Main main;

    MainButtonsClickListener(Main m) { main = m; }

    @Override
    public final void onClick(View v) {
        // Анимация нажатия на кнопку
        v.startAnimation(AnimationUtils.loadAnimation(main.getApplicationContext(), R.anim.button));

        // Each button is tested in its own if rather than an else-if chain. If two of these views
        // had the same id, both actions would run.
        if(v.getId() == main.recordButton.getId()){
            if (Player.playerState == AppUtils.STATE_PLAYING){
                Main.toggleRecording(main);
            } else {
                Toaster.showToast(AppUtils.getString(R.string.notplayable));
            }
        }

        if(v.getId() == main.timerButton.getId()){
            if (Player.playerState == AppUtils.STATE_PLAYING){
                Main.toggleTimer(main);
            } else {
                Toaster.showToast(AppUtils.getString(R.string.notplayable));
            }
        }

        if(v.getId() == main.searchButton.getId()){
            // The application context only builds the Intent; the activity is started from Main.
            main.startActivity(new Intent(main.getApplicationContext(), Search.class));
        }

        if(v.getId() == main.favButton.getId()){
            main.startActivity(new Intent(main.getApplicationContext(), Favourites.class));
        }

        if(v.getId() == main.recordsButton.getId()){
            main.startActivity(new Intent(main.getApplicationContext(), Records.class));
        }
    }
}
