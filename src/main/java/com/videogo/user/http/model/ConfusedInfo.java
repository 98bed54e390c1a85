package com.videogo.user.http.model;

import com.videogo.model.v3.user.RedirectInfo;

import org.parceler.Parcel;

/**
 * What the server tells about an account before the user proves it is theirs: its phone and e-mail
 * partly hidden, and the MD5 of its user name and of that name reversed (a new password may match
 * neither); and, for the international service, the region (and its server) that holds the account.
 */
@Parcel
public class ConfusedInfo {
    public String confusedPhone;
    public String confusedEmail;
    public String encryptedUserName;
    public String encryptedReverseUserName;
    public RedirectInfo redirectInfo;

    public String getConfusedPhone() {
        return confusedPhone;
    }

    public String getConfusedEmail() {
        return confusedEmail;
    }

    public String getEncryptedUserName() {
        return encryptedUserName;
    }

    public String getEncryptedReverseUserName() {
        return encryptedReverseUserName;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }
}
