// Part of the stand-in for the app's cloud API (see StandInServer): the verification codes that the
// real service would send by SMS, e-mail or voice call. Here a code is kept in memory (and printed
// on the server's output, where the person trying the app reads it) until it is used or replaced.
// Any module that sends a code to an account calls issue(); the modules that take a code check it
// with check() or take it with use().
package standin.handlers;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VerifyCodes {

    /** How long a code stays good. */
    public static final long LIFETIME_MS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Issued> CODES = new LinkedHashMap<>();

    private static final class Issued {
        final String account;
        final String code;
        final String bizType;
        final long time;

        Issued(String account, String code, String bizType, long time) {
            this.account = account;
            this.code = code;
            this.bizType = bizType;
            this.time = time;
        }
    }

    private VerifyCodes() {
    }

    /** A new 6-digit code for the account (any earlier one is replaced); returns it. */
    public static synchronized String issue(String account, String bizType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(account, new Issued(account, code, bizType, System.currentTimeMillis()));
        System.out.println("[stand-in] verification code " + code + " for " + account
                + (bizType == null ? "" : " (" + bizType + ")"));
        return code;
    }

    /** The code last sent to the account and still good, or null. */
    public static synchronized String latest(String account) {
        Issued issued = CODES.get(account);
        return issued == null || expired(issued) ? null : issued.code;
    }

    /** Whether code is the account's good code. */
    public static synchronized boolean check(String account, String code) {
        Issued issued = CODES.get(account);
        return issued != null && !expired(issued) && issued.code.equals(code);
    }

    /** Like check(), and a right code is used up. */
    public static synchronized boolean use(String account, String code) {
        boolean ok = check(account, code);
        if (ok) {
            CODES.remove(account);
        }
        return ok;
    }

    /** The account that holds this good code, or null. */
    public static synchronized String accountOf(String code) {
        for (Issued issued : CODES.values()) {
            if (!expired(issued) && issued.code.equals(code)) {
                return issued.account;
            }
        }
        return null;
    }

    private static boolean expired(Issued issued) {
        return System.currentTimeMillis() - issued.time > LIFETIME_MS;
    }
}
