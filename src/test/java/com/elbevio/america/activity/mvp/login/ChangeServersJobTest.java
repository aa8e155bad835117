package com.elbevio.america.activity.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.Spinner;

import com.elbevio.america.activity.app.TestXesAPP;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.ChangeServersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server switch: the chosen host is saved, the app ends its process and starts again, and the
 * new process talks to that host (seen in the system's proxy selector, which every connection
 * asks; the proxy it names refuses, as no such host is reachable here).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeServersJobTest extends ServerTestBase {

    /** The process ending, as the system would see it. */
    private static final class ProcessEnd extends SecurityException {
    }

    @Test
    public void theChosenHostIsUsedAfterTheRestart() {
        AppDriver app = Steps.toLogin(new AppDriver()).tap("#tv_change_servers").waitFor(ChangeServersActivity.class);
        ((Spinner) app.find("#envoirment_spinner")).setSelection(1);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnd();
            }
        });
        try {
            app.settle().tap("#btn_save_enr");
            assertEquals("Server switched. The app restarts in 3 seconds", app.lastToast());
            assertEquals("https://api.example", XesAPP.getInstance().getCurrentServerHost());

            app.waitMs(3500);
            fail("the app did not restart");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e instanceof ProcessEnd || e.getCause() instanceof ProcessEnd);
        } finally {
            System.setSecurityManager(before);
        }

        List<String> hosts = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                hosts.add(uri.getScheme() + "://" + uri.getHost());
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            // The new process: the application starts again with what the old one saved.
            TestXesAPP.serverHost = null;
            RuntimeEnvironment.getApplication().onCreate();
            AppDriver restarted = new AppDriver().launch();
            restarted.waitUntil("a request", () -> !hosts.isEmpty());
            assertEquals("https://api.example", hosts.get(0));
        } finally {
            ProxySelector.setDefault(system);
            TestXesAPP.serverHost = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        }
    }
}
