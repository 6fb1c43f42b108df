package pl.brilevio.kuponi.testing;

import backend.KuponiBackend;

/**
 * The replacement backend for tests: one server per JVM (per Robolectric sandbox), started on the
 * first call, and the system property that ApiConfig reads pointed at it. Robolectric creates the
 * application before each test method, so call {@link #start()} from a @BeforeClass method (or a
 * static initializer that runs before it); every application created after that talks to the
 * server.
 */
public final class Backend {
    private static KuponiBackend server;

    private Backend() {
    }

    public static synchronized KuponiBackend start() {
        if (server == null) {
            server = KuponiBackend.start();
        }
        System.setProperty("kuponi.api.baseUrl", server.baseUrl());
        return server;
    }
}
