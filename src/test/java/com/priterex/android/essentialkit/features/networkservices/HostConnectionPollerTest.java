/*
 * Runs HostConnectionPoller against a real local port: it reports false while nothing listens,
 * true once a socket binds, and nothing after stop.
 */
package com.priterex.android.essentialkit.features.networkservices;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HostConnectionPollerTest {
    @Test
    public void tellsWhenHostGoesOfflineAndComesBackUntilStopped() throws Exception {
        int port;
        // Closing the probe leaves a free port with no listener.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        NetworkPollSettings settings = new NetworkPollSettings();
        settings.setIpAddress("127.0.0.1");
        settings.setPortNumber(port);
        settings.setTimeGapBetweenPolls(0.05f);
        settings.setConnectionTimeOutPeriod(1);
        settings.setMaxRetryCount(2);
        BlockingQueue<Boolean> changes = new LinkedBlockingQueue<>();
        HostConnectionPoller poller = new HostConnectionPoller(settings, changes::add);

        poller.start();
        assertEquals(false, changes.poll(5, TimeUnit.SECONDS));
        try (ServerSocket server = new ServerSocket()) {
            server.bind(new InetSocketAddress("127.0.0.1", port));
            assertEquals(true, changes.poll(5, TimeUnit.SECONDS));
            // Stopped before the server closes, so the loss of the host must not be reported.
            poller.stop();
        }
        // Gives any late report time to arrive; the queue must stay empty.
        Thread.sleep(500);
        assertEquals(List.of(), List.copyOf(changes));
    }
}
