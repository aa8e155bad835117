package com.elbevio.america.activity.launch;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/** Tests of jobs against the stand-in server: one server for the test class, the app pointed at it. */
public abstract class ServerTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer(server);
    }
}
