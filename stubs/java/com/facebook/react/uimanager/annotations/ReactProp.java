// Stand-in for React Native's ReactProp (com.facebook.react.uimanager.annotations): marks the
// setter of a view property the page sets.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    String name();

    int defaultInt() default 0;

    boolean defaultBoolean() default false;

    double defaultDouble() default 0.0;

    float defaultFloat() default 0.0f;
}
