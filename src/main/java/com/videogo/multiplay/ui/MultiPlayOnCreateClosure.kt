/*
 * Keeps the activity, saved-state bundle and join point in state and, when run, passes them to
 * MultiPlayActivity.handleOnCreate, returning null.
 */
package com.videogo.multiplay.ui

import android.os.Bundle
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class MultiPlayOnCreateClosure(args: Array<Any?>) : AroundClosure(args){
  override fun run(args: Array<Any?>?): Any? {
  val constructorArgs = this.state
  MultiPlayActivity.handleOnCreate((constructorArgs[0] as MultiPlayActivity), (constructorArgs[1] as Bundle?), (constructorArgs[2] as JoinPoint))
  return null}
}
