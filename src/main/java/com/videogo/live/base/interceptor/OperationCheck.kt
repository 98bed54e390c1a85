package com.videogo.live.base.interceptor

/**
 * Marks an operation-presenter method that runs only while the presenter can operate and the call
 * comes from its current item presenter (PlayerOperationInterceptor.checkPlayerOperatable).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class OperationCheck
