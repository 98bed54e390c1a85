package com.videogo.terminalmanage;

import android.content.DialogInterface;
import android.content.Intent;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

public class UserTerminalActivity$5 implements DialogInterface.OnClickListener {

    public final UserTerminalActivity activity;

    public UserTerminalActivity$5(UserTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Verify chosen: the checked signs and the phone number from this page's intent go to
        // PersonalTerminalActivity (the SMS check). Its OK result is handled in onActivityResult.
        HikStat.onEvent(this.activity, HikAction.ACTION_user_terminal_limit_delete);
        Intent intent = new Intent(this.activity, PersonalTerminalActivity.class);
        intent.putExtra("TERMINAL_ACTION", 1);
        intent.putExtra("TERMINAL_SIGNS", UserTerminalActivity.getTerminalAdapter(this.activity).getCheckedSigns());
        intent.putExtra("com.videogo.EXTRA_PHONE_NO", this.activity.getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO"));
        this.activity.startActivityForResult(intent, UserTerminalActivity.TERMINAL_DELETE_REQUEST_CODE);
    }
}
