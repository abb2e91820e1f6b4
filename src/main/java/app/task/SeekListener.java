/*
 * Handles SeekBar changes in three ways, chosen by action. Action 0 seeks a VoicePlayerView's
 * player when the user drags the bar. Action 1 saves a font size and updates the preview in
 * SettingAppActivity. Any other action saves a volume in SettingPrayActivity. The callback is
 * typed as KeyEvent.Callback, which both View and Activity implement, so one field can hold the
 * view or either activity.
 */
package app.task;

import media.BasePlayer;

import prefs.AppSettings;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.SeekBar;

import ir.galvolia.meta.activity.settings.SettingAppActivity;
import ir.galvolia.meta.activity.settings.SettingPrayActivity;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;

    public final KeyEvent.Callback callback;

    public SeekListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.action) {
            case 0:
                // Only user drags seek. The ready handlers call setProgress, which reports
                // fromUser false, so those calls don't loop back into seekTo.
                if (fromUser) {
                    VoicePlayerView playerView = (VoicePlayerView) this.callback;
                    BasePlayer player = playerView.player;
                    if (player != null) {
                        // The bar counts seconds and the player counts milliseconds, so progress
                        // 65 seeks to 65000.
                        player.seekTo(progress * 1000);
                        VoicePlayerView.updateProgress(playerView, progress);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SettingAppActivity settingAppActivity = (SettingAppActivity) this.callback;
                // fontSize is stored first so that the preview and the label below both read the
                // new value.
                settingAppActivity.fontSize = progress;
                AppSettings appSettings = settingAppActivity.preferenceStore;
                // The putInt must fall between beginEdit and endEdit, which bracket writes made
                // through the settings editor.
                appSettings.beginEdit();
                ((SharedPreferences.Editor) appSettings.editor).putInt("size", progress);
                appSettings.endEdit();
                settingAppActivity.previewText.setTextSize(settingAppActivity.fontSize);
                settingAppActivity.sizeText.setText("سایز فعلی: " + settingAppActivity.fontSize);
                return;
            default:
                AppSettings praySettings = ((SettingPrayActivity) this.callback).preferenceStore;
                praySettings.beginEdit();
                ((SharedPreferences.Editor) praySettings.editor).putFloat("volume", progress);
                praySettings.endEdit();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Neither tracking callback does anything in any mode. All the work is in
        // onProgressChanged.
        switch (this.action) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
            default:
                return;
        }
    }
}
