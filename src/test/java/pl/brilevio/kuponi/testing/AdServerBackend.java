package pl.brilevio.kuponi.testing;

import adserver.AdServerStandIn;

/**
 * Starts the ad server stand-in on loopback and points the ad-server library at it through the
 * system property adserver.baseUrl. Call start() from @BeforeClass: Robolectric builds the
 * application, and with it the AdServer, before each test method.
 */
public final class AdServerBackend {

    private AdServerBackend() {
    }

    public static AdServerStandIn start() {
        AdServerStandIn server = AdServerStandIn.start();
        System.setProperty("adserver.baseUrl", server.baseUrl());
        return server;
    }

    public static void stop(AdServerStandIn server) {
        System.clearProperty("adserver.baseUrl");
        server.stop();
    }
}
