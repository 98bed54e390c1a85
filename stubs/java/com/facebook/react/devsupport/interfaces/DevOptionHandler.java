// Stand-in for React Native's DevOptionHandler (com.facebook.react.devsupport.interfaces).
package com.facebook.react.devsupport.interfaces;

public interface DevOptionHandler {
    void onOptionSelected();
}
