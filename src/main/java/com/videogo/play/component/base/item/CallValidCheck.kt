package com.videogo.play.component.base.item

/**
 * Marks a player item operation that runs only while the item is valid.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class CallValidCheck
