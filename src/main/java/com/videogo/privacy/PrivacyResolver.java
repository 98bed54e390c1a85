package com.videogo.privacy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * Content-provider access (media store, downloads, the app's own picture list) that goes through
 * the privacy policy as PrivacyMethod does: until the user has agreed, only the app's own
 * providers are used; others are neither read nor written (query and insert answer null).
 */
public class PrivacyResolver {
    private static final String TAG = "PrivacyResolver";

    private static boolean allowed(Uri uri) {
        if (PrivacyMethod.isAllowed()) {
            return true;
        }
        Context context = LocalInfo.getInstance().getContext();
        String authority = uri != null ? uri.getAuthority() : null;
        ProviderInfo provider = context != null && authority != null
                ? context.getPackageManager().resolveContentProvider(authority, 0) : null;
        boolean own = provider != null && context.getPackageName().equals(provider.packageName);
        if (!own) {
            LogUtil.infoLog(TAG, uri + " not used: privacy policy not agreed");
        }
        return own;
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return allowed(uri) ? resolver.query(uri, projection, selection, selectionArgs, sortOrder) : null;
    }

    public static Uri insert(ContentResolver resolver, Uri uri, ContentValues values) {
        return allowed(uri) ? resolver.insert(uri, values) : null;
    }

    public static void registerContentObserver(ContentResolver resolver, Uri uri, boolean notifyForDescendants,
                                               ContentObserver observer) {
        if (allowed(uri)) {
            resolver.registerContentObserver(uri, notifyForDescendants, observer);
        }
    }
}
