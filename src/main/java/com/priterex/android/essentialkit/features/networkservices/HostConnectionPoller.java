package com.priterex.android.essentialkit.features.networkservices;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Tracks the connection status to a host and notifies the listener
 * about network status changes (offline or online).
 */
public class HostConnectionPoller {

    // attributes
    public NetworkPollSettings settings;
    /**
     * May be null; every notification checks for it.
     */
    INetworkServices.INetworkChangeListener listener;
    public Future socketFutureTask = null;
    private boolean connectionStatus = true;
    private int currentRetryCount;

    /**
     * Creates instance of HostConnectionPoller
     *
     * @param settings Used to checks the reachability
     * @param listener Used to get notification status change callback
     */
    HostConnectionPoller(NetworkPollSettings settings, INetworkServices.INetworkChangeListener listener) {
        // update settings
        this.settings = ( (settings != null) ? settings : new NetworkPollSettings() );
        this.listener = listener;
    }

    /**
     * Stops any running task and submits a new polling task.
     */
    public void start() {
        stop();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        socketFutureTask = executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // Until cancelled: one connection try, then the gap between polls (both
                        // periods in seconds).
                        while (!Thread.currentThread().isInterrupted()) {
                            try (Socket socket = new Socket()) {
                                socket.connect(new InetSocketAddress(settings.getIpAddress(), settings.getPortNumber()),
                                        (int) (settings.getConnectionTimeOutPeriod() * 1000));
                                reportConnectionSuccess();
                            } catch (IOException e) {
                                reportConnectionFailure();
                            }
                            try {
                                Thread.sleep((long) (settings.getTimeGapBetweenPolls() * 1000));
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
        );
        // The worker thread ends once the task is cancelled.
        executor.shutdown();
    }

    /**
     * Stops polling the networks related activities.
     */
    public void stop() {
        // Cancelling with true interrupts the task if it is running; clearing the field makes a
        // repeated stop() do nothing.
        if (socketFutureTask != null) {
            socketFutureTask.cancel(true);
            socketFutureTask = null;
        }
    }

    /**
     * Updates about connection failure and check the retry count.
     * If it reaches the max retry count, It calls listener method about update with false
     */
    public void reportConnectionFailure() {
        // Success does not reset this counter, so failures are counted across successful reports.
        currentRetryCount += 1;
        // Needs more than the maximum: with maxRetryCount 3, the fourth failure triggers the
        // check.
        if (currentRetryCount > settings.getMaxRetryCount()) {
            // update listener if it is previously success and reset counter
            if (connectionStatus) {
                connectionStatus = false;
                // update listener about connection update
                if (listener != null) {
                    listener.onChange(false);
                }
            }
            // reset counter
            currentRetryCount = 0;
        }
    }

    /**
     * Updates about connection established successfully.
     * If it is currently in disconnected state,
     * It calls listener method about update with true
     */
    public void reportConnectionSuccess() {
        // update listener if it is previously the connection failed and update the status
        if (!connectionStatus) {
            // Only a change from disconnected notifies; repeated successes stay silent.
            connectionStatus = true;
            // update listener about connection update
            if (listener != null) {
                listener.onChange(true);
            }
        }
    }
}
