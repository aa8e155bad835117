package com.elbevio.america.activity.base;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.GradActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

/**
 * A screen whose request fails shows its error view, and Retry loads it once the server answers
 * again (the grade list of the guest entry, with the server stopped and started again).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewJobTest extends ServerTestBase {

    @Test
    public void theErrorViewRetriesOnceTheServerIsBack() throws Exception {
        AppDriver app = new AppDriver().launch().tap("#btn_sure");
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            app.tap("#tv_just_look").waitFor(GradActivity.class)
                    .waitForView("Network unavailable, please check your connection");
        } finally {
            server.start(port);
        }
        app.tap("Retry").waitForView("Grade 3");
    }
}
