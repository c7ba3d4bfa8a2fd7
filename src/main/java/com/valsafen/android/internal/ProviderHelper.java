/*
 * Runs the security provider installation through ProviderInstaller and fans its outcome out to
 * registered ProviderHelperListener instances. setProvider starts the install, and this object
 * receives the result callbacks itself. Each callback then loops over the listeners held at that
 * moment. Failures are split into user-resolvable errors, which carry the recovery intent, and an
 * installer that is not available.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the ProviderInstaller provider-install callbacks to every registered listener.
 */
public class ProviderHelper implements ProviderInstaller.ProviderInstallListener {

    /**
     * ArrayList keeps duplicates, so a listener added twice is notified twice and removeListener
     * drops only one of its entries.
     */
    private List<ProviderHelperListener> listeners = new ArrayList<>();

    public void setProvider(Context context) {
        ProviderInstaller.installIfNeededAsync(context, this);
    }

    public synchronized void addListener(@NonNull ProviderHelper.ProviderHelperListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(@NonNull ProviderHelper.ProviderHelperListener listener) {
        listeners.remove(listener);
    }

    public synchronized void removeAllListeners() {
        // The list is replaced rather than cleared, so a notification loop already iterating the
        // old list keeps running over it.
        this.listeners = new ArrayList<>();
    }

    @Override
    public void onProviderInstalled() {
        for (ProviderHelper.ProviderHelperListener listener : listeners) {
            listener.onProviderInstalled();
        }
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The error code alone decides the branch. Resolvable errors hand listeners the code and
        // recovery intent, and every other code is reported as the installer being unavailable.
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
