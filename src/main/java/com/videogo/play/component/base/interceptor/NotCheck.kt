package com.videogo.play.component.base.interceptor

/**
 * Marks a presenter method (or property getter) that PlayInterceptor's check leaves out.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NotCheck
