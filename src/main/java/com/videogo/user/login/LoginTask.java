/*
 * Asks a signed-in user with no phone number on the account to bind one, at most once a day per
 * user name. startInvatePhoneTask fetches the user info on a long-pool thread, checks the phone
 * and the last invitation time kept in private preferences, and only then posts to the main
 * thread. There the dialog is shown only if the weakly held activity is still alive and not
 * finishing. Its positive button opens SetPhoneOneActivity.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.user.R;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;

import java.lang.ref.WeakReference;

/**
 * Tasks run once a user has signed in. The phone invitation: a user whose account has no phone
 * number is asked, at most once a day, to bind one.
 */
public class LoginTask {
    public static final String PREFERENCES = "login_task";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long INVITE_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * A weak reference, so the pending background work does not keep a closed activity from being
     * collected.
     */
    public WeakReference<Activity> activityRef;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void startInvatePhoneTask() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo;
                try {
                    // A failed fetch ends the task quietly, and nothing is retried until the next
                    // call.
                    userInfo = UserRepository.getUserInfo().get();
                } catch (VideoGoNetSDKException e) {
                    return;
                }
                // Nothing to ask when no info came back or a phone is already set.
                if (userInfo == null || !TextUtils.isEmpty(userInfo.getPhone())) {
                    return;
                }
                // Keyed by user name, so each account signed in on the device keeps its own daily
                // limit.
                final String key = "invite_phone_" + LocalInfo.getInstance().getGlobalUserName();
                final SharedPreferences preferences = LocalInfo.getInstance().getContext()
                        .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
                // With no stored time the default 0 makes the gap huge, so the first check passes.
                // Shown at T and checked at T+23h, the gap is 82,800,000, below 86,400,000, so it
                // returns.
                if (System.currentTimeMillis() - preferences.getLong(key, 0L) < INVITE_INTERVAL) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final Activity activity = activityRef.get();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The time is stamped only when the dialog really shows, so a run skipped
                        // for a dead activity lets the next call try again. A dismissed dialog
                        // still counts.
                        preferences.edit().putLong(key, System.currentTimeMillis()).apply();
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.invite_bind_phone_tip)
                                .setPositiveButton(R.string.bind_phone_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(activity, SetPhoneOneActivity.class));
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                });
            }
        });
    }
}
