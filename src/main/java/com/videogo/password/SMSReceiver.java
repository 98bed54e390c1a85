package com.videogo.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code out of an incoming text message (the first run of 4 to 6 digits)
 * and hands it to the screen waiting for it.
 */
public class SMSReceiver extends BroadcastReceiver {
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    /** The screen the code goes to. */
    public interface AutoFill {
        void fill(String code);
    }

    private final AutoFill autoFill;

    public SMSReceiver(AutoFill autoFill) {
        this.autoFill = autoFill;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (autoFill == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            autoFill.fill(matcher.group());
        }
    }
}
