// Stand-in for React Native's PermissionAwareActivity (com.facebook.react.modules.core): an
// activity that asks for permissions on a page's behalf.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
