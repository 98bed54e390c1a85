/*
 * Stores the listener, view and join point in state in that order; on run it casts them back by
 * index, calls handleRecordClick and always returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class TalkVerticalRecordClickClosure(args: Array<Any?>) : AroundClosure(args){
  override fun run(args: Array<Any?>?): Any? {
  val constructorArgs = this.state
  TalkVerticalRecordClickListener.handleRecordClick((constructorArgs[0] as TalkVerticalRecordClickListener), (constructorArgs[1] as View?), (constructorArgs[2] as JoinPoint))
  return null}
}
