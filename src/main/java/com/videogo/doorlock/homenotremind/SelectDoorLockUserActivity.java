/*
 * Shows a lock's users in a multiple-choice list, checks the ones picked earlier, and hands back
 * the ones checked when the user confirms. onCreate reads the serial and the earlier picks, sets
 * up the title bar and the list, and then asks the presenter for the users. The presenter answers
 * through obtainNotRemindDoorLockUsersSuccess or obtainNotRemindDoorLockUsersFail. mUsers keeps
 * the rows in list order, so row position i always maps to mUsers.get(i) when confirm collects the
 * checked users.
 */
package com.videogo.doorlock.homenotremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.doorlock.R;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the lock users that a not-at-home reminder exemption covers. Opened for a result with the
 * lock's serial (EXTRA_DEVICE_ID) and the users picked so far (EXTRA_SELECT_HOME_NOT_REMIND_USERS);
 * the confirm button answers RESULT_OK with the users now checked, under the same extra.
 */
public class SelectDoorLockUserActivity extends BaseActivity<SelectDoorLockUserContract.Presenter>
        implements SelectDoorLockUserContract.View {

    public static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    public static final String EXTRA_SELECT_HOME_NOT_REMIND_USERS = "com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS";

    public String deviceId;
    public List<DoorLockUser> mSelectedUsers = new ArrayList<>();
    public List<DoorLockUser> mUsers = new ArrayList<>();
    public ListView mUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_door_lock_user);
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // The null check covers an intent with no earlier picks; the picks are then copied into
        // mSelectedUsers.
        List<DoorLockUser> picked = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SELECT_HOME_NOT_REMIND_USERS));
        if (picked != null) {
            mSelectedUsers.addAll(picked);
        }

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.select_door_lock_user_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addRightTextButton(getString(R.string.select_door_lock_user_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        mUserList = findViewById(R.id.user_list);
        // Multiple choice mode keeps one checked flag per row, which isItemChecked and
        // setItemChecked read and write.
        mUserList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        setPresenter(new SelectDoorLockUserPresenter(this, this));
        // The list stays empty until the presenter answers, so confirming before that returns an
        // empty list.
        getPresenter().obtainNotRemindDoorLockUsers(deviceId);
    }

    /** The users checked in the list go back to the caller. */
    public void confirm() {
        List<DoorLockUser> selected = new ArrayList<>();
        // Walks the rows by position, because the adapter's row i was built from mUsers.get(i).
        for (int i = 0; i < mUsers.size(); i++) {
            if (mUserList.isItemChecked(i)) {
                selected.add(mUsers.get(i));
            }
        }
        // The checked users are wrapped with Parcels, the same form onCreate unwraps.
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SELECT_HOME_NOT_REMIND_USERS, Parcels.wrap(selected)));
        finish();
    }

    @Override
    public void obtainNotRemindDoorLockUsersSuccess(List<DoorLockUser> users) {
        // Clearing first means a second answer replaces the rows instead of adding them again; a
        // null list leaves an empty screen.
        mUsers.clear();
        if (users != null) {
            mUsers.addAll(users);
        }
        List<String> names = new ArrayList<>();
        for (DoorLockUser user : mUsers) {
            // A user without a name shows its index instead, so a nameless user with index "3"
            // appears as 3.
            names.add(TextUtils.isEmpty(user.getName()) ? user.getIndex() : user.getName());
        }
        mUserList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // setAdapter clears the check states, so the earlier picks are applied again after it,
        // matched by index rather than by object.
        for (int i = 0; i < mUsers.size(); i++) {
            mUserList.setItemChecked(i, isPicked(mUsers.get(i)));
        }
    }

    @Override
    public void obtainNotRemindDoorLockUsersFail() {
        // On failure the list keeps whatever it showed before, and only a toast appears.
        showToast(getString(R.string.select_door_lock_user_fail));
    }

    /** A user counts as picked when one with the same index was picked before. */
    public boolean isPicked(DoorLockUser user) {
        for (DoorLockUser picked : mSelectedUsers) {
            // TextUtils.equals treats two null indexes as equal, so users that both lack an index
            // match each other.
            if (TextUtils.equals(picked.getIndex(), user.getIndex())) {
                return true;
            }
        }
        return false;
    }
}
