/*
 * Plugs into Retrofit as a call adapter factory. For an API method declared to return
 * OblatixCall<T>, it reports T as the body type for the converter to produce and wraps Retrofit's
 * Call in an OblatixCall. For any other return type it returns null, and Retrofit then asks the
 * next registered factory, such as the RxJava one.
 */
package com.videogo.http.core.adapter.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets API interfaces return OblatixCall&lt;T&gt;.
 */
public final class OblatixCallAdapterFactory extends CallAdapter.Factory {

    public static OblatixCallAdapterFactory create() {
        return new OblatixCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != OblatixCall.class) {
            return null;
        }
        // A raw OblatixCall names no body type to convert to, so Retrofit fails when it builds
        // that API method.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("OblatixCall must have a generic type (e.g., OblatixCall<ResponseBody>)");
        }
        // For OblatixCall<? extends Foo>, this yields Foo as the body type.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, OblatixCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public OblatixCall<?> adapt(Call<Object> call) {
                // The wrapped call has not run yet; OblatixCall executes or enqueues it later.
                return new OblatixCall<>(call);
            }
        };
    }
}
