/*
 * Wraps a back-button click from DeviceOfflineTipsActivity$2 as an AspectJ around closure. When
 * the interceptor proceeds, run passes the stored listener, view and join point to onBackClick.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceOfflineTipsActivity$2$AjcClosure1 extends AroundClosure {
public DeviceOfflineTipsActivity$2$AjcClosure1(Object[] args) {
        super(args);
        }

@Override
public Object run(Object[] args) {
        // The indices follow the array that DeviceOfflineTipsActivity$2.onClick builds: 0 is the
        // listener, 1 the view and 2 the join point. Changing that order breaks these casts.
        Object[] state = this.state;
        DeviceOfflineTipsActivity$2.onBackClick((DeviceOfflineTipsActivity$2) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
        }
        }
