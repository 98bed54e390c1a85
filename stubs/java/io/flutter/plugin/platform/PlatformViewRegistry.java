/*
 * Stand-in for Flutter's platform view registry interface (Flutter is not served here).
 */
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
