package com.videogo.user.log;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

import java.util.UUID;

/**
 * One step of a registration attempt. Every event of one attempt carries the same registration id,
 * drawn anew by {@link #initRegisterId()} when the user starts registering.
 */
public class UserRegisterEvent extends CommonEvent {

    public static String registerId = UUID.randomUUID().toString();

    @SerializedName("rid")
    public String rid;

    /** 1 for one-key registration, 0 otherwise. */
    @SerializedName("type")
    public int type;

    /** The server's status code as text, "0" on success. */
    @SerializedName("code")
    public String code;

    @SerializedName("desc")
    public String desc;

    /** The registration step: 1 sending the code, 3 creating the account. */
    @SerializedName("step")
    public int step;

    public UserRegisterEvent(int type, String code, String desc, int step) {
        super("app_user_register");
        this.rid = registerId;
        this.type = type;
        this.code = code;
        this.desc = desc;
        this.step = step;
    }

    public static void initRegisterId() {
        registerId = UUID.randomUUID().toString();
    }
}
