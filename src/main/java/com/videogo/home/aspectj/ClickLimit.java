package com.videogo.home.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler that ClickAspectJ throttles: a second click on the same view within
 * value milliseconds is dropped (0 or less: no throttling).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickLimit {
    int value();
}
