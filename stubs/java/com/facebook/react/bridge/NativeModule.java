// Stand-in for React Native's NativeModule (com.facebook.react.bridge): a native object exposed to
// the JavaScript side under its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
