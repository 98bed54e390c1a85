/*
 * Stand-in for Flutter's message codec type (Flutter is not served here); the app only passes
 * codecs on, it never encodes with them.
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
