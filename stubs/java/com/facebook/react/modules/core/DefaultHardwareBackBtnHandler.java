// Stand-in for React Native's DefaultHardwareBackBtnHandler (com.facebook.react.modules.core):
// what runs when the JavaScript side does not handle the back key.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
