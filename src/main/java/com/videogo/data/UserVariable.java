package com.videogo.data;

import com.google.gson.reflect.TypeToken;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.util.GlobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept for the signed-in user: stored like the app's global values, under a key that
 * holds the user's id, so that another account on the phone does not read them.
 */
public class UserVariable<T> extends GlobalVariable<T> {

    /** Ids of user values start here, apart from the global values' ids. */
    private static final int BASE_ID = 1000;

    public UserVariable(int id, java.lang.reflect.Type type, T defaultValue) {
        super(BASE_ID + id, LocalCachePolicy.USER_ENCRYPT, type, defaultValue);
    }

    /** The regions an account can belong to, as last fetched. */
    public static final UserVariable<List<AreaInfo>> AREA_LIST = new UserVariable<>(1,
            new TypeToken<List<AreaInfo>>() {
            }.getType(), new ArrayList<AreaInfo>());

    /** The cloud-space advertising shown on the user's page. */
    public static final UserVariable<CloudSpaceAdvertising> USER_CLOUD_SPACE_ADVERTISING = new UserVariable<>(2,
            CloudSpaceAdvertising.class, null);

    /** Whether this phone is bound as a terminal of the account, and whether binding is required. */
    public static final UserVariable<TerminalStatus> TERMINAL_STATUS = new UserVariable<>(3,
            TerminalStatus.class, new TerminalStatus(0, 0));

    /** The account's terminals as the last sign-in reported them. */
    public static final UserVariable<LoginResp.TerminalData> TERMINAL_DATA = new UserVariable<>(4,
            LoginResp.TerminalData.class, null);
}
