package com.elbevio.america.activity.mvp.parentclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job 7, parents' radio: an audio card of the feed plays through PlayerManager; the mini player
 * of the main screen shows its title and time, pauses and resumes it, and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest extends ServerTestBase {

    @Test
    public void aFeedAudioPlaysInTheMiniPlayer() {
        // The device's decoder: every source plays for 200 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200_000, 0));
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        NavigatorActivity main = app.top(NavigatorActivity.class);
        RecyclerView feed = main.findViewById(R.id.rv_home);
        feed.scrollToPosition(2);
        app.waitForView("Reading aloud at bedtime").tap("Reading aloud at bedtime");
        // On a mobile network the app asks before it plays on.
        app.waitForView(main.getString(R.string.still_broad)).tap(main.getString(R.string.still_broad));
        XesAudioView player = PlayerManager.getInstance().getIjkVideoView();
        app.waitUntil("playing", player::isPlaying);

        TextView title = main.findViewById(R.id.tv_audio_name);
        TextView time = main.findViewById(R.id.tv_audio_time);
        assertTrue(title.isShown());
        assertEquals("Reading aloud at bedtime", title.getText().toString());
        app.waitUntil("the time running", () -> time.getText().toString().matches("00:0[2-9] \\| 03:20"));

        app.tap("#iv_player_play_and_pluse");
        assertFalse(player.isPlaying());
        String paused = time.getText().toString();
        app.waitMs(1500);
        assertEquals(paused, time.getText().toString());
        app.tap("#iv_player_play_and_pluse");
        app.waitUntil("playing again", player::isPlaying);

        // The only item of its list: there is no next one.
        app.tap("#iv_player_next");
        assertEquals("Reading aloud at bedtime", title.getText().toString());

        // Another audio card takes over the player.
        feed.scrollToPosition(10);
        app.waitForView("Talking about screen time").tap("Talking about screen time");
        app.waitUntil("the other audio", () -> "Talking about screen time".equals(title.getText().toString()) && player.isPlaying());

        app.tap("#iv_player_close");
        assertFalse(title.isShown());
        assertNull(PlayerManager.getInstance().getIjkVideoView());
    }
}
