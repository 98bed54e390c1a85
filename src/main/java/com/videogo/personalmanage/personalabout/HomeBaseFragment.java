/*
 * Fragment that shows the fragment_base_home layout and wires its login button to
 * HomeBaseFragment$1, which routes to the loading screen.
 */
package com.videogo.personalmanage.personalabout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.videogo.personalmanage.R;

public class HomeBaseFragment extends Fragment {

    public static HomeBaseFragment newInstasnce() {
        return new HomeBaseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, the layout root comes back unattached; the
        // fragment manager adds it to the container itself.
        View view = inflater.inflate(R.layout.fragment_base_home, null, false);
        bindLoginButton(view);
        return view;
    }
    public final void bindLoginButton(View view) {
        // Each call sets a new listener, and that listener replaces any listener already on the
        // button.
        view.findViewById(R.id.login_btn).setOnClickListener(new HomeBaseFragment$1(this));
    }
}
