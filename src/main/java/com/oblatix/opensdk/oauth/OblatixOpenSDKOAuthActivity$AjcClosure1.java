/*
 * Holds the body of OblatixOpenSDKOAuthActivity.onCreate as an AspectJ around-closure; run unpacks
 * the activity, bundle and join point in the order onCreate packed them.
 */
package com.oblatix.opensdk.oauth;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OblatixOpenSDKOAuthActivity$AjcClosure1 extends AroundClosure {
    public OblatixOpenSDKOAuthActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        OblatixOpenSDKOAuthActivity.onCreate_aroundBody0((OblatixOpenSDKOAuthActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
