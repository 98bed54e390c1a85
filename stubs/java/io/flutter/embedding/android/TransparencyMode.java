// Stands in for Flutter's embedding (engine not available on the JVM): whether a FlutterFragment is see-through.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
