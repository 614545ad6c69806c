package com.app.foodappdriver.Utilities.Network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the connectivity broadcast and tells its listeners when the network comes or goes. A
 * listener added after a broadcast is told the last state at once.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * In the order added; addListener keeps each listener at most once.
     */
    private final List<NetworkStateReceiverListener> listeners = new ArrayList<>();
    /**
     * null until the first broadcast.
     */
    private Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as disconnected.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean now = networkInfo != null && networkInfo.isConnected();
        // Listeners hear changes only, not every repeat of the same state.
        if (connected != null && connected == now) {
            return;
        }
        connected = now;
        // Told on a later turn of the main loop, as a device delivers even the sticky broadcast
        // that a new registration gets: a screen registering in onCreate has its views by then.
        List<NetworkStateReceiverListener> toTell = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (NetworkStateReceiverListener listener : toTell) {
                // A listener removed before the post runs is skipped.
                if (listeners.contains(listener)) {
                    notifyState(listener);
                }
            }
        });
    }

    public void addListener(NetworkStateReceiverListener listener) {
        // Adding twice keeps one entry but reports the state again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Reported at once on the caller's thread; nothing before the first broadcast.
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null) {
            return;
        }
        // The null check above keeps unboxing this Boolean from throwing.
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    /**
     * Told networkAvailable or networkUnavailable.
     */
    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
