package com.elbevio.america.activity.mvp.usercenter;

import java.io.IOException;
import java.net.URI;

import standin.server.StandInServer;

/**
 * Helpers of the student tests.
 */
final class StudentTests {

    private StudentTests() {
    }

    /** Stops the server and starts a new one, from the seed data, at the same address. */
    static StandInServer restart(StandInServer server) throws IOException {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        StandInServer fresh = new StandInServer();
        fresh.start(port);
        return fresh;
    }
}
