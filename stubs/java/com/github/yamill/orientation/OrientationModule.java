// Stand-in for OrientationModule of the React Native library react-native-orientation
// (com.github.yamill.orientation): the broadcast the host sends when the screen turns.
package com.github.yamill.orientation;

public class OrientationModule {
    public static final String ON_CONFIGURATION_CHANGED = "onConfigurationChanged";
}
