/*
 * Wraps AndroidX FingerprintManagerCompat around the application context taken from LocalInfo, all
 * through static methods. callFingerprint first checks enrollment, then creates a fresh
 * CancellationSignal kept in a static field so that cancel() can stop the authentication most
 * recently started, and forwards each system result to the caller's Callback.
 * hasEnrolledFingerprints and isSupport take the compat answer and, on API 23 and up, fall back to
 * the platform FingerprintManager when it says no, so the result is true if either reports true.
 */
package com.videogo.common;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.videogo.util.LocalInfo;

/**
 * Fingerprint Helper.
 *
 */
public class FingerprintHelper {

    /**
     * Replaced on each callFingerprint, so only the latest authentication can be cancelled through
     * cancel(); earlier signals are no longer reachable.
     */
    public static CancellationSignal cancellationSignal;

    public static void callFingerprint(final Callback callback) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(LocalInfo.getInstance().getApplication());
        boolean hasEnrolled = hasEnrolledFingerprints();
        // Without enrolled fingerprints the caller gets onNoEnrolledFingerprints and no signal or
        // authentication is created; for each call exactly one of that or onAuthenticationStart is
        // sent.
        if (!hasEnrolled) {
            if (callback != null) {
                callback.onNoEnrolledFingerprints();
            }
            return;
        }
        cancellationSignal = new CancellationSignal();
        if (callback != null) {
            callback.onAuthenticationStart();
        }
        // Authenticates with no crypto object, flags 0 and no handler, sending each outcome on to
        // the callback when one was given.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (callback != null) {
                    callback.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (callback != null) {
                    callback.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (callback != null) {
                    callback.onAuthenticationSucceeded(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onAuthenticationFailed();
                }
            }
        }, null);
    }

    public static void cancel() {
        // Safe to call before any authentication: a null signal simply does nothing.
        if (null != cancellationSignal) {
            cancellationSignal.cancel();
        }
    }

    public static boolean hasEnrolledFingerprints(){
        Context context = LocalInfo.getInstance().getApplication();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        boolean hasEnrolled = manager.hasEnrolledFingerprints();
        // Example: compat reports false but the platform manager reports true on API 23 or higher,
        // so true is returned; below API 23 the compat answer stands alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager managerOrigin = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (null != managerOrigin && !hasEnrolled) {
                hasEnrolled = managerOrigin.hasEnrolledFingerprints();
            }
        }
        return hasEnrolled;
    }

    public static boolean isSupport() {
        Context context = LocalInfo.getInstance().getApplication();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        boolean isSupport = manager.isHardwareDetected();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager managerOrigin = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (null != managerOrigin && !isSupport) {
                isSupport = managerOrigin.isHardwareDetected();
            }
        }
        return isSupport;
    }

    /**
     * Receives every outcome of callFingerprint; onAuthenticationStart arrives before the system
     * call, and the other methods mirror FingerprintManagerCompat.AuthenticationCallback.
     */
    public interface Callback {
        void onAuthenticationError(int errMsgId, CharSequence errString);
        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);
        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
        void onAuthenticationFailed();
        void onAuthenticationStart();
        void onNoEnrolledFingerprints();
    }
}
