package com.videogo.play.component.base.item

/**
 * Marks a player item member whose runs are traced; it carries no behaviour of its own.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Trace
