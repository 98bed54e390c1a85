/*
 * Shows one React Native page as a fragment inside a native screen. newInstance stores the bundle
 * as the fragment's arguments. onCreateView starts the page named by its "biz" string on the
 * shared instance from EZReactContextManager. onResume and onPause report the host activity's
 * state to that instance, and onDestroyView unmounts the page.
 */
package com.videogo.ezhybridnativesdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

/**
 * A React Native page inside a native screen: the arguments name the business bundle ("biz")
 * and are the page's properties. It follows its host's lifecycle on the shared instance.
 */
public class EZReactFragment extends Fragment {

    /**
     * Made in onCreateView and cleared in onDestroyView, so it is null while the fragment has no
     * view.
     */
    private ReactRootView mReactRootView;

    /**
     * The same bundle names the page ("biz") and is passed whole as its properties.
     */
    public static EZReactFragment newInstance(Bundle params) {
        EZReactFragment fragment = new EZReactFragment();
        fragment.setArguments(params);
        return fragment;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null arguments bundle gives a null module name and no properties.
        Bundle params = getArguments();
        mReactRootView = new ReactRootView(inflater.getContext());
        mReactRootView.startReactApplication(getReactInstanceManager(),
                params != null ? params.getString("biz") : null, params);
        return mReactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No back-button handler is passed here, unlike EZReactActivity, which passes itself.
        getReactInstanceManager().onHostResume(getActivity(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to the shared instance through the activity that holds this fragment.
        getReactInstanceManager().onHostPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The null check keeps a second onDestroyView from unmounting twice.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        super.onDestroyView();
    }
}
