/*
 * Holds the arguments for MainTabActivity.onCreateMainTab as an AspectJ AroundClosure. run unpacks
 * the activity, Bundle and join point, calls it, and lets a JSONException propagate.
 */
package com.videogo.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONException;

public class MainTabActivity$AjcClosure1 extends AroundClosure {
    public MainTabActivity$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) throws JSONException {
        final Object[] state = this.state;
        MainTabActivity.onCreateMainTab((MainTabActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
