/*
 * Stand-in for Flutter's basic message channel (Flutter is not served here, no Dart runs). The app
 * only declares a field of this type; no member of it is called.
 */
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
}
