/*
 * Handles player errors and state changes for a VoicePlayerView in one fixed way. Buffering shows
 * the loading view, ready turns the controls back on and sizes the seek bar in seconds, and ended
 * resets the play icon. Unlike PlaybackListener, it restores no saved position, starts no playback
 * and does not restart the update runnable.
 */
package app.task;

import android.view.View;

import media.PlaybackException;
import media.PlayerListener;

import ir.galvolia.meta.R;

public final class PlayerEventListener implements PlayerListener {
    public final VoicePlayerView playerView;

    public PlayerEventListener(VoicePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Errors are not logged here, and the retry button's visibility is left unchanged.
        VoicePlayerView view = this.playerView;
        view.statusText.setText("خطا در پخش صوت");
        view.loadingView.setVisibility(View.GONE);
        view.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        VoicePlayerView view = this.playerView;
        // States other than buffering (2), ready (3) and ended (4) are ignored without logging.
        if (state != 2) {
            if (state != 3) {
                if (state == 4) {
                    view.playButton.setImageResource(R.drawable.ic_play);
                    return;
                }
                return;
            }
            view.loadingView.setVisibility(View.GONE);
            view.isLoading = false;
            view.playButton.setVisibility(View.VISIBLE);
            view.retryButton.setVisibility(View.GONE);
            view.seekBar.setEnabled(true);
            view.statusText.setText("");
            // getDuration() is narrowed to int before the division, so 93500 gives 93 seconds.
            int seconds = (int) view.player.getDuration() / 1000;
            view.seekBar.setMax(seconds);
            // With no saved position restored, the clock starts out showing the full duration.
            VoicePlayerView.updateProgress(view, seconds);
            return;
        }
        view.loadingView.setVisibility(View.VISIBLE);
        view.statusText.setText("در حال بارگیری...");
    }
}
