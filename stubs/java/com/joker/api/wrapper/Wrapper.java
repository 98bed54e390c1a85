// Stand-in for the Permissions4M library's Wrapper (not served by the registry): a permission
// request being built, then sent with request().
package com.joker.api.wrapper;

public interface Wrapper {
    Wrapper requestUnderM(boolean underM);

    Wrapper requestPermissions(String... permissions);

    Wrapper requestCodes(int... requestCodes);

    Wrapper requestListener(ListenerWrapper.PermissionRequestListener listener);

    Wrapper requestPageType(int pageType);

    Wrapper requestNonShowRationale(boolean nonShowRationale);

    Wrapper requestPage(ListenerWrapper.PermissionPageListener listener);

    /** The same request again, after the user read why it is needed (no rationale is told again). */
    Wrapper requestOnRationale();

    void request();
}
