package com.videogo.live.base.interceptor

/**
 * Marks an item-presenter callback of the video play flow (play success, failure, stop).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PlayVideoCheck
