// Stand-in for React Native's Promise (com.facebook.react.bridge): a native method's pending
// answer to the JavaScript side.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}
