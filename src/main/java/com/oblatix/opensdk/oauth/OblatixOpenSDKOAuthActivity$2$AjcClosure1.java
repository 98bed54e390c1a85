/*
 * Holds the parts of OblatixOpenSDKOAuthActivity$2's click handler as an AspectJ around-closure,
 * so the click interceptor can run the real click body.
 */
package com.oblatix.opensdk.oauth;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OblatixOpenSDKOAuthActivity$2$AjcClosure1 extends AroundClosure {
    public OblatixOpenSDKOAuthActivity$2$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        // The casts depend on onClick packing the listener, the view and the join point in that
        // order.
        OblatixOpenSDKOAuthActivity$2.onClick_aroundBody0((OblatixOpenSDKOAuthActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
