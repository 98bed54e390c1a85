/*
 * On run, reads the retry listener, view and join point back from state by index, forwards them to
 * handleTalkRetry and returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class TalkVerticalRetryClickClosure(args: Array<Any?>) : AroundClosure(args){
  override fun run(args: Array<Any?>?): Any? {
  val constructorArgs = this.state
  TalkVerticalRetryClickListener.handleTalkRetry((constructorArgs[0] as TalkVerticalRetryClickListener), (constructorArgs[1] as View?), (constructorArgs[2] as JoinPoint))
  return null}
}
