/*
 * Holds the view holder, the clicked view and the join point packed by HeadViewHolder.onClick.
 * When run, it passes them to HeadViewHolder.onClickBody in that order and ignores the argument
 * array given to run.
 */
package com.videogo.message.messagehead;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HeadIconAdapter$HeadViewHolder$AjcClosure1 extends AroundClosure {
        public HeadIconAdapter$HeadViewHolder$AjcClosure1(Object[] args) {
          super(args);
        }

        @Override
        public Object run(Object[] args) {
          Object[] state = this.state;
          HeadIconAdapter.HeadViewHolder.onClickBody((HeadIconAdapter.HeadViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
          return null;
        }
      }
