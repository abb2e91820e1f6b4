/*
 * Handles clicks on a VoicePlayerView's buttons. Action 0 retries: it switches the view to its
 * loading look, prepares the track again from its online or local source, and restarts the
 * periodic update. Any other action toggles play and pause through the ExoPlayer, and the button
 * icon shows the next action available.
 */
package app.task;

import android.os.Handler;
import android.view.View;

import ir.galvolia.meta.R;

import media.ExoPlayerImpl;

public final class PlayToggleListener implements View.OnClickListener {
    public final int action;

    public final VoicePlayerView playerView;

    /**
     * Action 0 is the retry behaviour. Any other value toggles playback.
     */
    public PlayToggleListener(VoicePlayerView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VoicePlayerView retryView = this.playerView;
                // The loading view is shown and isLoading is set before preparing, so the user
                // sees progress while the source reloads.
                retryView.playButton.setVisibility(View.INVISIBLE);
                retryView.retryButton.setVisibility(View.INVISIBLE);
                retryView.loadingView.setVisibility(View.VISIBLE);
                retryView.isLoading = true;
                // The online flag picks the source, and both paths pass true as their last
                // argument.
                if (retryView.online) {
                    retryView.prepareOnline(retryView.reciter, retryView.url, retryView.trackName, true);
                } else {
                    retryView.prepareLocal(retryView.showContent, retryView.trackName, retryView.reciter, true);
                }
                Handler handler = retryView.handler;
                DispatchRunnable updateRunnable = retryView.updateRunnable;
                // Removing any pending copy before posting leaves exactly one queued
                // updateRunnable, so repeated retries don't stack up update loops.
                handler.removeCallbacks(updateRunnable);
                handler.post(updateRunnable);
                return;
            default:
                VoicePlayerView toggleView = this.playerView;
                // When isPlaying() is true, updatePlayWhenReady(1, false) is sent with icon ic_play. Otherwise updatePlayWhenReady(1, true)
                // is sent with icon ic_pause, the same pairing used in the other listeners.
                if (toggleView.player.isPlaying()) {
                    ExoPlayerImpl player = toggleView.player;
                    // The player's thread check runs before every play-when-ready change in this
                    // listener.
                    player.verifyApplicationThread();
                    player.updatePlayWhenReady(1, false);
                    toggleView.playButton.setImageResource(R.drawable.ic_play);
                    return;
                }
                ExoPlayerImpl player = toggleView.player;
                player.verifyApplicationThread();
                player.updatePlayWhenReady(1, true);
                toggleView.playButton.setImageResource(R.drawable.ic_pause);
                return;
        }
    }
}
