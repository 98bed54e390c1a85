package com.videogo.live.base.interceptor

/**
 * Marks a presenter method (or property getter) that PlayerOperationInterceptor's checks leave out.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NotCheck
