package com.videogo.personalmanage.personalabout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblatix.xrouter.XRouter;
import com.videogo.personalmanage.R;
import com.videogo.xrouter.navigator.WebNavigator;

/**
 * The second tab of the screen shown after the privacy policy is refused: the user agreement and
 * the privacy policy, each opened in the web page screen.
 */
public class PrivacyRefuseFragment extends Fragment {

    public static PrivacyRefuseFragment newInstasnce() {
        return new PrivacyRefuseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_refuse, null, false);
        view.findViewById(R.id.privacy_refuse_agreement).setOnClickListener(v -> XRouter.getRouter().create(WebNavigator.class)
                .toWebViewActivity("https://service.policy.example/mobile/policy?id=198&f=app&seo=0", null, false, null));
        view.findViewById(R.id.privacy_refuse_policy).setOnClickListener(v -> XRouter.getRouter().create(WebNavigator.class)
                .toWebViewActivity("https://service.policy.example/policy?id=196", null, false, null));
        return view;
    }
}
