/*
 * Collects one navigation on an ARouter Postcard. The with methods write extras and flags straight
 * onto the postcard and return the builder for chaining. The request code is kept both in a field
 * and as the _RequestCode extra. navigator() hands the postcard, the current request code and the
 * activity manager to a new Navigator that starts the page. postcard() returns that same postcard,
 * so later with calls still change it, but a Navigator keeps the request code it was given.
 */
package com.oblatix.xrouter.navigator.impl;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.oblatix.xrouter.navigator.RouterActivityManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One navigation being put together: the route, its extras, flags and request code.
 */
public class NavigatorBuilder {
    /** The extra that carries the request code, so that a forwarding page can pass it on. */
    public static final String EXTRA_REQUEST_CODE = "_RequestCode";

    private final Postcard postcard;
    private final RouterActivityManager activityManager;
    /**
     * -1 means no result is wanted; Navigator starts the page for a result only when this is 0 or
     * more.
     */
    private int requestCode = -1;

    public NavigatorBuilder(Postcard postcard, RouterActivityManager activityManager) {
        this.postcard = postcard;
        this.activityManager = activityManager;
    }

    public Postcard postcard() {
        return postcard;
    }

    public Navigator navigator() {
        return new Navigator(postcard, requestCode, activityManager);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** A green-channel navigation skips the router's interceptors. */
    public NavigatorBuilder setGreenChannel(boolean greenChannel) {
        // false leaves the postcard as it is; a green channel set earlier is not turned off here.
        if (greenChannel) {
            postcard.greenChannel();
        }
        return this;
    }

    /**
     * The code is also written as an extra so the opened page can read it and pass it on; a later
     * call overwrites both.
     */
    public NavigatorBuilder withRequestCode(int code) {
        requestCode = code;
        postcard.withInt(EXTRA_REQUEST_CODE, code);
        return this;
    }

    public NavigatorBuilder withFlags(int flags) {
        postcard.withFlags(flags);
        return this;
    }

    public NavigatorBuilder withString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public NavigatorBuilder withInt(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public NavigatorBuilder withLong(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }

    public NavigatorBuilder withBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public NavigatorBuilder withDouble(String key, double value) {
        postcard.withDouble(key, value);
        return this;
    }

    public NavigatorBuilder withFloat(String key, float value) {
        postcard.withFloat(key, value);
        return this;
    }

    /** Puts the value under its own type; null puts nothing. */
    @SuppressWarnings("unchecked")
    public NavigatorBuilder with(String key, Object value) {
        // Each value goes to the first branch whose type it matches, so specific types are tested
        // before CharSequence, Parcelable and Serializable, which they may also be. A String goes
        // in as a string, a Bundle as a bundle rather than a Parcelable, and a HashMap only
        // reaches withSerializable.
        if (value == null) {
            return this;
        }
        if (value instanceof String) {
            postcard.withString(key, (String) value);
        } else if (value instanceof Integer) {
            postcard.withInt(key, (Integer) value);
        } else if (value instanceof Long) {
            postcard.withLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            postcard.withBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            postcard.withDouble(key, (Double) value);
        } else if (value instanceof Float) {
            postcard.withFloat(key, (Float) value);
        } else if (value instanceof Short) {
            postcard.withShort(key, (Short) value);
        } else if (value instanceof Byte) {
            postcard.withByte(key, (Byte) value);
        } else if (value instanceof Character) {
            postcard.withChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            postcard.withCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            postcard.withBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            postcard.withParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, Parcelable.class)) {
            postcard.withParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
        } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, String.class)) {
            postcard.withStringArrayList(key, (ArrayList<String>) value);
        } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, Integer.class)) {
            postcard.withIntegerArrayList(key, (ArrayList<Integer>) value);
        } else if (value instanceof int[]) {
            postcard.getExtras().putIntArray(key, (int[]) value);
        } else if (value instanceof long[]) {
            postcard.getExtras().putLongArray(key, (long[]) value);
        } else if (value instanceof String[]) {
            postcard.getExtras().putStringArray(key, (String[]) value);
        } else if (value instanceof Parcelable[]) {
            postcard.withParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof Serializable) {
            postcard.withSerializable(key, (Serializable) value);
        } else {
            // Only values that are not Serializable and match no type above reach this branch.
            postcard.withObject(key, value);
        }
        return this;
    }

    /** A non-empty list all of whose items are of the type. */
    private static boolean isListOf(ArrayList<?> list, Class<?> type) {
        // An empty list shows no item type, so it counts as no match. A null item also fails
        // isInstance, so a list holding nulls falls through as well.
        if (list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            if (!type.isInstance(item)) {
                return false;
            }
        }
        return true;
    }
}
