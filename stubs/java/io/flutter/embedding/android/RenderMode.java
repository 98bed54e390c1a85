// Stands in for Flutter's embedding (engine not available on the JVM): how a FlutterFragment draws.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
