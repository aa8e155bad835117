package com.elbevio.america.activity.mvp.courcedetail;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openClass;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.navigator.Gestures;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.garrora.xes.app.player.R;
import com.garrora.xes.app.player.view.XesVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job 8, the intro videos: a class's intro video asks before playing on a mobile network, plays,
 * pauses and resumes, goes full screen and back; the video button of its teacher opens her page,
 * whose header video then plays at once, and the class's video is paused meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroVideoJobTest extends ServerTestBase {

    @Test
    public void theClassAndTeacherIntroVideosPlayPauseAndGoFullScreen() {
        // The device's decoder: every source plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Advanced");
        XesVideoView intro = (XesVideoView) app.find("#xesplayer");
        intro.requestRectangleOnScreen(new Rect(0, 0, intro.getWidth(), intro.getHeight()), true);

        app.tap("#start_play").waitForView(app.top().getString(R.string.xesplayer_wifi_tip));
        app.tap(app.top().getString(R.string.xesplayer_continue)).waitUntil("playing", intro::isPlaying);
        app.waitUntil("the time running", () -> intro.getCurrentPosition() >= 2000);

        Gestures.touch(intro);
        app.waitForView("#fullscreen").tap("#start_play");
        assertFalse(intro.isPlaying());
        app.tap("#start_play").waitUntil("playing again", intro::isPlaying);

        app.tap("#fullscreen");
        assertTrue(intro.isFullScreen());
        app.back();
        assertFalse(intro.isFullScreen());
        assertTrue(app.top() instanceof PYCourceDetialActivity);

        app.tap("#teacher_viedo").waitFor(TeacherDetailActivity.class).waitForView("Emily Carter");
        XesVideoView header = (XesVideoView) app.find("#xes_video_view");
        app.waitUntil("her video playing", header::isPlaying);
        assertFalse(intro.isPlaying());

        Gestures.touch(header);
        app.waitForView("#fullscreen").tap("#fullscreen");
        assertTrue(header.isFullScreen());
        app.tap("#back");
        assertFalse(header.isFullScreen());
        app.back().waitFor(PYCourceDetialActivity.class);
    }
}
