package com.valsafen.android.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.valsafen.android.internal.nn.a;
import com.valsafen.android.internal.o.o0;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the a.a_2 provider-install callbacks to every registered listener.
 */
public class ProviderHelper implements a.a_2 {

    private List<ProviderHelperListener> listeners = new ArrayList<>();

    public void setProvider(Context context) {
    }

    public synchronized void addListener(@o0 ProviderHelper.ProviderHelperListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(@o0 ProviderHelper.ProviderHelperListener listener) {
        listeners.remove(listener);
    }

    public synchronized void removeAllListeners() {
        // Replaces the list instead of clearing it, so a loop already iterating the old list
        // finishes over it.
        this.listeners = new ArrayList<>();
    }

    @Override
    public void onProviderInstalled() {
        // The list is iterated without the lock. Listeners must not add or remove listeners from
        // inside these callbacks, or the iterator throws ConcurrentModificationException.
        for (ProviderHelper.ProviderHelperListener listener : listeners) {
            listener.onProviderInstalled();
        }
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Only user-resolvable codes reach listeners, together with the error code and recovery
        // intent. Every other code is reported as installer not available, without the code.
        if (availability.isUserResolvableError(errorCode)) {
            // Recoverable error: the listeners may prompt the user
            // to install/update/enable Google Play services.
            for (ProviderHelper.ProviderHelperListener listener : listeners) {
                listener.onProviderResolvableError(errorCode, recoveryIntent);
            }
        } else {
            // Google Play services is not available.
            for (ProviderHelper.ProviderHelperListener listener : listeners) {
                listener.onProviderInstallerNotAvailable();
            }
        }
    }

    public interface ProviderHelperListener {
        void onProviderInstalled();

        void onProviderResolvableError(int errorCode, Intent recoveryIntent);

        void onProviderInstallerNotAvailable();
    }
}
