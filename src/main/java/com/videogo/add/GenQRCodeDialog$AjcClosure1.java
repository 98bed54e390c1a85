/*
 * Wraps a GenQRCodeDialog button click as an AspectJ around closure. When the interceptor
 * proceeds, run passes the stored dialog, view and join point to dismissDialog.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenQRCodeDialog$AjcClosure1 extends AroundClosure {
public GenQRCodeDialog$AjcClosure1(Object[] args) {
        super(args);
        }

@Override
public Object run(Object[] args) {
        // The indices follow the array built in GenQRCodeDialog.onClick: 0 is the dialog, 1 the
        // view and 2 the join point.
        Object[] state = this.state;
        GenQRCodeDialog.dismissDialog((GenQRCodeDialog) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
        }
        }
