package com.videogo.play.component.base.item

import kotlin.reflect.KClass

/**
 * Names the interceptors (aspects) whose advice runs around a presenter's operations.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class CustomInterceptor(val interceptors: Array<KClass<*>>)
