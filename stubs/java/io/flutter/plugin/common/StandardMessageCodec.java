/*
 * Stand-in for Flutter's standard message codec (Flutter is not served here); see MessageCodec.
 */
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
