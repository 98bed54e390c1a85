/*
 * Shows a door-lock status screen by hosting a React Native view inside a fragment. newInstance
 * stores the device id in the arguments. onCreateView inflates the container layout, reads that id
 * back and adds the React view built by createReactView. The React app receives session, client
 * and network details plus the device serial as its initial props.
 */
package com.videogo.videolock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.main.RootFragment;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;

public class FragmentDoorlockStatus extends RootFragment {

    /**
     * The key string must match the one read in onCreateView, or the serial passed to the React
     * view is null.
     */
    public static FragmentDoorlockStatus newInstance(String deviceId) {
        FragmentDoorlockStatus fragmentDoorlockStatus = new FragmentDoorlockStatus();
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID",deviceId);
        fragmentDoorlockStatus.setArguments(bundle);
        return  fragmentDoorlockStatus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied to it.
        View view = inflater.inflate(R.layout.fragment_videolock_status, null);
        ViewGroup root = view.findViewById(R.id.rn_container);
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments by other means.
        String devSerial = getArguments().getString("com.videogo.EXTRA_DEVICE_ID");
        root.addView(this.createReactView(devSerial));
        return view;
    }

    public final View createReactView(String devSerial) {
        ReactRootView reactRootView = new ReactRootView(getActivity());
        reactRootView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // These values become the React app's initial props, read once when the app starts.
        Bundle params = new Bundle();
        RestfulBaseInfo baseInfo = RestfulBaseInfo.getInstance();
        // Host and session id are read at view creation. A later login or server change does not
        // update the props of a view already shown.
        params.putString("host", LocalInfo.getInstance().getServAddr());
        params.putString("sessionId",
                VideoGoNetSDK.getInstance().getSessionID());
        params.putString("clientType", baseInfo.getClientType());
        params.putString("clientVersion", baseInfo.getClientVersion());
        params.putString("netType", baseInfo.getNetType());

        // subSerial: device serial number
        params.putString("biz", "DeviceCateyeDoorlook");
        // Fixed strings sent alongside "biz"; only subSerial varies per fragment.
        params.putString("entry", "CatEyeDoorLookState");
        params.putString("subSerial", devSerial);
        // Starts the "EZHybrid" app on the shared React instance manager, so all screens using
        // that host share one React runtime.
        reactRootView.startReactApplication(
                EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid",
                params);
        return reactRootView;
    }

}
