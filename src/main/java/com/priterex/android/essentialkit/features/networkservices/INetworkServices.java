/*
 * Declares the callback through which a host poller reports connectivity changes.
 */
package com.priterex.android.essentialkit.features.networkservices;

public interface INetworkServices {

    /**
     * Told when the polled host goes offline (false) or comes back (true).
     */
    interface INetworkChangeListener {
        void onChange(boolean isConnected);
    }
}
