/*
 * Stand-in for Flutter's method call (Flutter is not served here): the name of a method called over
 * a method channel and its arguments.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
