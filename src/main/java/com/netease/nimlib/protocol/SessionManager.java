package com.netease.nimlib.protocol;

import android.text.TextUtils;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.cache.CacheManager;
import com.netease.nimlib.ipc.EventNotifier;
import com.netease.nimlib.protocol.request.RequestBase;
import com.netease.nimlib.protocol.request.auth.KickClientRequest;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.service.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's session with the IM: which account is logged in, and its other devices. The IM
 * server cannot be reached from here, so the session is kept on the device: an account with a
 * token logs in, one without is refused (302), and the online status goes to the observers of
 * "AuthServiceObserver/observeOnlineStatus" (LOGINED, UNLOGIN).
 */
public final class SessionManager {
    public static final int CODE_WRONG_CREDENTIALS = 302;
    public static final String EVENT_ONLINE_STATUS = "AuthServiceObserver/observeOnlineStatus";

    private static final SessionManager INSTANCE = new SessionManager();

    private final List<ClientSession> otherClients = new ArrayList<>();
    private LoginInfo loginInfo;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoggedIn() {
        return loginInfo != null;
    }

    public synchronized void login(Transaction transaction, LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            transaction.failed(CODE_WRONG_CREDENTIALS);
            return;
        }
        loginInfo = info;
        NimContext.setManualLoginAccount(info.getAccount());
        NimContext.setLastLoginAccount(info.getAccount());
        NimContext.setLoginInfo(info);
        if (!info.getAccount().equals(CacheManager.getInstance().getAccount())) {
            CacheManager.getInstance().close();
            CacheManager.getInstance().open(NimContext.getContext(), info.getAccount());
        }
        transaction.success(info);
        EventNotifier.post(EVENT_ONLINE_STATUS, "LOGINED");
    }

    public synchronized void logout() {
        if (loginInfo == null) {
            return;
        }
        loginInfo = null;
        NimContext.setManualLoginAccount(null);
        otherClients.clear();
        EventNotifier.post(EVENT_ONLINE_STATUS, "UNLOGIN");
    }

    /** Another device of the account, as the server would report it. */
    public synchronized void addOtherClient(ClientSession client) {
        otherClients.add(client);
    }

    public synchronized List<ClientSession> getOtherClients() {
        return new ArrayList<>(otherClients);
    }

    public synchronized void send(RequestBase request) {
        if (request instanceof KickClientRequest) {
            String clientId = ((KickClientRequest) request).getClientId();
            boolean removed = false;
            for (int i = otherClients.size() - 1; i >= 0; i--) {
                if (otherClients.get(i).getClientId().equals(clientId)) {
                    otherClients.remove(i);
                    removed = true;
                }
            }
            if (request.getTransaction() != null) {
                if (removed) {
                    request.getTransaction().success(null);
                } else {
                    request.getTransaction().failed(404);
                }
            }
        }
    }
}
