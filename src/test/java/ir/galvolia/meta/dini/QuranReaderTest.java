/*
 * Checks the Quran screens: a list of 114 suras whose rows open the reader, and a reader that lays
 * out ayahs with translations. Also covered are the reader's recitation player (play, pause, seek,
 * errors, rebuffering) and the restoring of the scroll and playback positions. The reader picks
 * its sura from the static QuranActivity.suraNumber and suraName. Playback runs on
 * ShadowMediaPlayer, which plays only data sources registered with MediaInfo beforehand.
 */
package ir.galvolia.meta.dini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.task.VoicePlayerView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.entities.Sura;
import ir.galvolia.meta.view.ShowContent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The sura list, the sura reader with its recitation player, and the saved reading position. */
@RunWith(RobolectricTestRunner.class)
public class QuranReaderTest {
    /**
     * The recitation source for sura 112. Media info must be registered under exactly this data
     * source; sura 113 has none, so its player fails.
     */
    private static final String URL_112 = "https://media.example/quran/0/q112.mp3";

    /**
     * Sets the static sura fields that ShowContent reads, starts it with part 1 and idles so the
     * content and player are ready.
     */
    private static ActivityController<ShowContent> openSura(int number, String name) {
        QuranActivity.suraNumber = number;
        QuranActivity.suraName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowContent.class).putExtra("part", 1);
        ActivityController<ShowContent> reader = Robolectric.buildActivity(ShowContent.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    @Test
    public void suraListHas114RowsAndAClickOpensThatSura() {
        QuranActivity quran = Robolectric.buildActivity(QuranActivity.class).setup().get();
        ListView list = quran.findViewById(R.id.quran_list);
        assertEquals(114, list.getAdapter().getCount());
        // Item 1 is the second sura: Medinan, with 286 ayahs.
        assertEquals("مدنی _ ۲۸۶ آیه", ((Sura) list.getAdapter().getItem(1)).getInfo());
        // Positions start at 0, so position 111 is sura 112.
        list.performItemClick(null, 111, 111);
        Intent next = shadowOf(quran).getNextStartedActivity();
        assertEquals(ShowContent.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("part", 0));
        assertEquals(112, QuranActivity.suraNumber);
        assertEquals("اخلاص", QuranActivity.suraName);
    }

    @Test
    public void readerShowsTheAyahsWithTheirTranslation() {
        ShowContent reader = openSura(112, "اخلاص").get();
        assertEquals("اخلاص", reader.titleText.getText().toString());
        // Sura 112 has four ayahs, one row each.
        assertEquals(4, reader.contentLayout.getChildCount());
        TextView ayah = reader.contentLayout.getChildAt(0).findViewById(R.id.text_doae);
        TextView trans = reader.contentLayout.getChildAt(0).findViewById(R.id.text_doae_trans);
        assertTrue(ayah.getText().toString().contains("قل هو الله أحد"));
        assertEquals("بگو: او خدای یگانه است", trans.getText().toString());
        assertFalse(reader.loadingDialog.isShowing());
    }

    @Test
    public void playPauseAndSeekChangeThePlayerAndTheTimeText() {
        // A 93000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_112), new ShadowMediaPlayer.MediaInfo(93000, 0));
        VoicePlayerView player = openSura(112, "اخلاص").get().voicePlayer;
        // The bar counts whole seconds: 93000 ms gives a max of 93, shown as 1:33.
        assertEquals(93, player.seekBar.getMax());
        assertEquals("1:33", player.timeText.getText().toString());

        player.playButton.performClick();
        assertTrue(player.player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2.5 s of playback the bar shows 2, as fractions of a second are dropped, and the
        // text shows 0:02.
        assertEquals(2, player.seekBar.getProgress());
        assertEquals("0:02", player.timeText.getText().toString());

        SeekBar seekBar = player.seekBar;
        // The listener is called directly as a user drag to 75 s. The text changes at once, and
        // the player sits at 75000 ms after the looper is idled.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 75, true);
        assertEquals("1:15", player.timeText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(75000, player.player.getCurrentPosition());

        player.playButton.performClick();
        assertFalse(player.player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRecitationComesBackWhereItWasLeft() {
        ShadowMediaPlayer.MediaInfo track = new ShadowMediaPlayer.MediaInfo(93000, 0);
        // The track stalls at 76 s for 500 ms, just past the seek target used below.
        track.scheduleBufferUnderrunAtOffset(76000, 500);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_112), track);
        ActivityController<ShowContent> reader = openSura(112, "اخلاص");
        SeekBar seekBar = reader.get().voicePlayer.seekBar;
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the reader saves the 40 s position, and the next reader opened on the same sura
        // starts there.
        reader.pause().stop().destroy();

        VoicePlayerView player = openSura(112, "اخلاص").get().voicePlayer;
        assertEquals(40000, player.player.getCurrentPosition());
        assertEquals(40, player.seekBar.getProgress());
        assertEquals("0:40", player.timeText.getText().toString());

        // Rebuffering after the user's seek keeps the new place.
        player.playButton.performClick();
        // Seeking to 75 s while playing, then running 3 s over the stall at 76 s, must leave the
        // player past 75 s rather than back at the old place.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 75, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.player.getCurrentPosition() > 75000);
    }

    @Test
    public void aTrackThatCannotBeOpenedShowsTheError() {
        // Sura 113 has no registered media, so opening the track fails.
        VoicePlayerView player = openSura(113, "فلق").get().voicePlayer;
        assertEquals("خطا در پخش صوت", player.statusText.getText().toString());
        assertFalse(player.player.isPlaying());
        assertEquals(View.VISIBLE, player.retryButton.getVisibility());
    }

    @Test
    public void theReaderComesBackAtTheSavedPosition() {
        // Resets the saved scroll position of sura 1 to 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("CQ1", 0).edit().putInt("CQ1", 0).commit();
        ActivityController<ShowContent> reader = openSura(1, "فاتحه");
        reader.get().scrollView.scrollTo(0, 120);
        int saved = reader.get().scrollView.getScrollY();
        assertTrue(saved > 0);
        // Pausing the reader stores its scroll offset under CQ1.
        reader.pause();
        assertEquals(saved, RuntimeEnvironment.getApplication().getSharedPreferences("CQ1", 0).getInt("CQ1", 0));

        ShowContent again = openSura(1, "فاتحه").get();
        // Idled for a second so the restore of the scroll offset has run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(saved, again.scrollView.getScrollY());
    }
}
