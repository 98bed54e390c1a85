package com.oblatix.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route a navigator method opens: the page or service path, the intent flags, and a request
 * code when the page answers with a result (-1 for none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String path();

    int flags() default 0;

    int requestCode() default -1;
}
