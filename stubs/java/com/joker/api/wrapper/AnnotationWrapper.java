// Stand-in for the Permissions4M library's AnnotationWrapper (not served by the registry): the
// request of a host whose results go to its annotated methods, through a proxy per host class.
package com.joker.api.wrapper;

public interface AnnotationWrapper extends Wrapper {

    /** Calls the host's methods for one request's outcome. */
    interface PermissionsProxy<T> {
        void granted(T host, int requestCode);

        void denied(T host, int requestCode);

        void rationale(T host, int requestCode);
    }

    PermissionsProxy<Object> getProxy(String hostClassName);
}
