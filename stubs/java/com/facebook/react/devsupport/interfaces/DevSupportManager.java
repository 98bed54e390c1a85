// Stand-in for React Native's DevSupportManager (com.facebook.react.devsupport.interfaces): the
// developer menu, here a list of named options.
package com.facebook.react.devsupport.interfaces;

import java.util.LinkedHashMap;

public class DevSupportManager {
    private final LinkedHashMap<String, DevOptionHandler> mCustomOptions = new LinkedHashMap<>();

    public void addCustomDevOption(String optionName, DevOptionHandler optionHandler) {
        mCustomOptions.put(optionName, optionHandler);
    }
}
