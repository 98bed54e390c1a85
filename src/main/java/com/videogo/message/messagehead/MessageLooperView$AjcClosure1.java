/*
 * Holds the looper view, the clicked view and the join point packed by MessageLooperView.onClick.
 * When run, it passes them to dispatchItemClick in that order and ignores the argument array given
 * to run.
 */
package com.videogo.message.messagehead;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageLooperView$AjcClosure1 extends AroundClosure {
        public MessageLooperView$AjcClosure1(Object[] args) {
          super(args);
        }

        @Override
        public Object run(Object[] args) {
          Object[] state = this.state;
          MessageLooperView.dispatchItemClick((MessageLooperView) state[0], (View) state[1], (JoinPoint) state[2]);
          return null;
        }
      }
