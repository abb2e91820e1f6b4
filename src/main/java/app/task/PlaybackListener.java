/*
 * Reacts to player errors and state changes for a VoicePlayerView, with two behaviours chosen by
 * action. On the ready state the view's controls are turned back on and the seek bar is sized in
 * whole seconds from the duration. The saved position from ShowContent.getSavedPosition is applied
 * once, and then the updateRunnable is restarted on the view's handler. The restored flag belongs
 * to each listener instance, so a new listener restores the saved position again. Mode 0 also
 * shows a loading state while buffering and logs every state. The other mode ignores buffering and
 * decides autostart by startPlaying alone.
 */
package app.task;

import media.BasePlayer;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import media.PlaybackException;
import media.PlayerListener;

import ir.galvolia.meta.R;
import ir.galvolia.meta.view.ShowContent;

import media.ExoPlayerImpl;

public final class PlaybackListener implements PlayerListener {
    public final int action;

    public final VoicePlayerView playerView;

    /**
     * contentId, itemIndex and the view's url together look up the saved position. startPlaying
     * controls whether playback begins automatically once ready.
     */
    public final String contentId;
    public final int itemIndex;
    public final boolean startPlaying;
    /** Set by the first ready state, the only one that applies the saved position. */
    private boolean restored;

    /**
     * Action 0 selects the logging mode with buffering handling. Any other value selects the
     * second mode.
     */
    public PlaybackListener(VoicePlayerView playerView, String contentId, int itemIndex, boolean startPlaying, int action) {
        this.action = action;
        this.playerView = playerView;
        this.contentId = contentId;
        this.itemIndex = itemIndex;
        this.startPlaying = startPlaying;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Mode 0 hides the loading view and shows the play button, so the user can act after a
        // failure. The other mode only sets the message and logs, and leaves the loading view as
        // it was.
        int mode = this.action;
        VoicePlayerView view = this.playerView;
        switch (mode) {
            case 0:
                Log.e("VoicePlayer", "خطای پخش: " + error.getMessage());
                view.statusText.setText("خطا در پخش صوت");
                view.loadingView.setVisibility(View.GONE);
                view.playButton.setVisibility(View.VISIBLE);
                return;
            default:
                view.statusText.setText("خطا در اجرای فایل");
                Log.e("VoicePlayer", "ExoPlayer error: " + error.getMessage());
                return;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        int mode = this.action;
        VoicePlayerView view = this.playerView;
        switch (mode) {
            case 0:
                // The checks follow the player states: 2 buffering, 3 ready, 4 ended. Any other
                // value is only logged.
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            Log.d("VoicePlayer", "Unhandled player state: " + state);
                            return;
                        }
                        Log.d("VoicePlayer", "پخش تمام شد");
                        view.playButton.setImageResource(R.drawable.ic_play);
                        return;
                    }
                    Log.d("VoicePlayer", "ExoPlayer آماده‌ست");
                    view.loadingView.setVisibility(View.GONE);
                    view.isLoading = false;
                    view.playButton.setVisibility(View.VISIBLE);
                    view.retryButton.setVisibility(View.GONE);
                    view.seekBar.setEnabled(true);
                    view.statusText.setText("");
                    // The division is done on the long duration before the narrowing, so 93500 ms
                    // gives a 93-second bar maximum.
                    int seconds = (int) (view.player.getDuration() / 1000);
                    view.seekBar.setMax(seconds);
                    // The saved position is in milliseconds, so 65000 seeks there and shows 65 on
                    // the bar and the clock. With no saved position, or on a later ready state,
                    // the clock shows the full duration.
                    int position = restored ? 0 : ShowContent.getSavedPosition(this.contentId, this.itemIndex, view.url);
                    restored = true;
                    if (position > 0) {
                        view.player.seekTo(position);
                        view.seekBar.setProgress(position / 1000);
                        // The bar and the clock work in seconds, while seekTo takes milliseconds.
                        VoicePlayerView.updateProgress(view, position / 1000);
                    } else {
                        VoicePlayerView.updateProgress(view, seconds);
                    }
                    // Autostart needs both this listener's startPlaying and the global
                    // ShowContent.autoPlay. Otherwise playback stays paused on the play icon.
                    if (this.startPlaying && ShowContent.autoPlay) {
                        ExoPlayerImpl player = view.player;
                        player.verifyApplicationThread();
                        player.updatePlayWhenReady(1, true);
                        view.playButton.setImageResource(R.drawable.ic_pause);
                    }
                    Handler handler = view.handler;
                    DispatchRunnable updateRunnable = view.updateRunnable;
                    // The updater is removed before it is posted, so only one update loop runs
                    // after each ready state.
                    handler.removeCallbacks(updateRunnable);
                    handler.post(updateRunnable);
                    return;
                }
                Log.d("VoicePlayer", "در حال بافر کردن");
                view.loadingView.setVisibility(View.VISIBLE);
                view.statusText.setText("در حال بارگیری...");
                return;
            default:
                // The second mode reacts only to ready (3) and ended (4). Buffering and every
                // other state fall through to a plain return.
                if (state == 3) {
                    view.loadingView.setVisibility(View.GONE);
                    view.isLoading = false;
                    view.playButton.setVisibility(View.VISIBLE);
                    view.retryButton.setVisibility(View.GONE);
                    view.seekBar.setEnabled(true);
                    // In this mode getDuration() is narrowed to int before dividing, unlike mode 0.
                    int duration = (int) view.player.getDuration() / 1000;
                    view.seekBar.setMax(duration);
                    int savedPosition = restored ? 0 : ShowContent.getSavedPosition(this.contentId, this.itemIndex, view.url);
                    restored = true;
                    // Any nonzero saved position is applied on the first ready state, while mode 0
                    // needs a positive one.
                    if (savedPosition != 0) {
                        view.player.seekTo(savedPosition);
                        view.seekBar.setProgress(savedPosition / 1000);
                        VoicePlayerView.updateProgress(view, savedPosition / 1000);
                    } else {
                        VoicePlayerView.updateProgress(view, duration);
                    }
                    view.statusText.setText("");
                    // Unlike mode 0, autostart here doesn't check ShowContent.autoPlay.
                    if (this.startPlaying) {
                        BasePlayer basePlayer = view.player;
                        // Whatever isPlaying() reports, this path ends with updatePlayWhenReady(1, true) and icon
                        // ic_pause. The pause before that only runs when isPlaying() is true.
                        if (basePlayer != null && basePlayer.isPlaying()) {
                            ExoPlayerImpl currentPlayer = view.player;
                            if (currentPlayer != null) {
                                currentPlayer.verifyApplicationThread();
                                currentPlayer.updatePlayWhenReady(1, false);
                                view.playButton.setImageResource(R.drawable.ic_play);
                            }
                        }
                        view.playButton.setImageResource(R.drawable.ic_pause);
                        // The progress updater is restarted before playback is resumed on the next
                        // lines.
                        Handler readyHandler = view.handler;
                        DispatchRunnable readyUpdate = view.updateRunnable;
                        readyHandler.removeCallbacks(readyUpdate);
                        readyHandler.post(readyUpdate);
                        ExoPlayerImpl resumedPlayer = view.player;
                        resumedPlayer.verifyApplicationThread();
                        resumedPlayer.updatePlayWhenReady(1, true);
                        return;
                    }
                    return;
                } else if (state == 4) {
                    // On the ended state only the icon is reset. The seek bar and clock keep their
                    // last values.
                    view.playButton.setImageResource(R.drawable.ic_play);
                    return;
                } else {
                    return;
                }
        }
    }
}
