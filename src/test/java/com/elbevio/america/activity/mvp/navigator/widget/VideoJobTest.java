package com.elbevio.america.activity.mvp.navigator.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.Gestures;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.garrora.xes.app.player.view.XesVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job 8, the feed's inline video: asked before playing on a mobile network, it plays, shows its
 * controls on a tap, pauses, goes full screen and back, and at its end offers its details page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends ServerTestBase {

    @Test
    public void theFeedVideoPlaysPausesAndGoesFullScreen() {
        // The device's decoder: every source plays for 6 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6_000, 0));
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        NavigatorActivity main = app.top(NavigatorActivity.class);
        XesVideoView video = main.findViewById(R.id.xesplayer);
        RecyclerView feed = main.findViewById(R.id.rv_home);
        ((LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        app.waitMs(100);

        app.tap("#ivSmallVideoPlay");
        app.waitForView(main.getString(R.string.video_go_to_play)).tap("#centerIv");
        app.waitUntil("playing", video::isPlaying);
        app.waitUntil("the time running", () -> video.getCurrentPosition() >= 2000);

        Gestures.touch(video);
        app.waitForView("#ivVideoFull").tap("#ivSmallVideoPlay");
        assertFalse(video.isPlaying());
        app.tap("#ivSmallVideoPlay");
        app.waitUntil("playing again", video::isPlaying);

        Gestures.touch(video);
        app.waitForView("#ivVideoFull").tap("#ivVideoFull");
        assertTrue(video.isFullScreen());
        app.tap("#ivVideoBack");
        assertFalse(video.isFullScreen());

        // At its end the video offers its details page.
        app.waitForView("#tvCheckDetails").tap("#tvCheckDetails").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/videos/mental-math", app.top().getIntent().getStringExtra("url"));
    }
}
