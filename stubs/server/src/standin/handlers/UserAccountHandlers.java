// Part of the stand-in for the app's cloud API (see StandInServer): the account calls of the
// account screens (part "user"): signing in and out, registering, proving an account is one's own
// and resetting its password, regions, outside sign-ins bound to accounts, the user's scenes,
// nickname and password. Passwords arrive as the app hashes them and are compared as they are.
// Refusals carry the server's codes (the app adds 100000): 1011 wrong verification code, 1013 no
// such user, 1014 wrong password, 1016 account frozen, 1019 account already exists, 1021 a
// missing or malformed parameter, 1001 unknown referral code. The link of the e-mail bind mail is
// v3/standin/email/confirm?account=..&email=..&code=.. (the code printed for the address).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;
import standin.StandInServer.ApiError;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

/**
 * Serves the account calls by routing each path to a method in register, which must run first
 * because it sets the shared state every handler reads. Each handler reads its parameters from the
 * Call, looks up the user map in State by account name, by id, or through the sessionId header in
 * user(call), and changes that map in place; each refusal is an ApiError with a code. Codes for
 * registering, resets, binds, phone changes and e-mail links go through VerifyCodes.use, and the
 * one check route goes through VerifyCodes.check. Outside sign-ins share one "oauth"/"bindings"
 * table keyed by provider and outside id, and binding again replaces that key's row. Per-user
 * tables (synchro, alarms, wishes) come from state.table under the user's id, and most handlers
 * lock a table while they read or change it.
 */
public final class UserAccountHandlers implements StandInServer.Module {

    /** Regions an account may belong to: id, name, telephone code. */
    static final Object[][] AREAS = {
            {1, "China", 86}, {2, "Hong Kong", 852}, {3, "United States", 1}, {4, "United Kingdom", 44},
            {5, "Germany", 49}, {6, "France", 33}, {7, "Italy", 39}, {8, "Spain", 34}, {9, "Russia", 7},
            {10, "Japan", 81}, {11, "Korea", 82}, {12, "India", 91}, {13, "Australia", 61},
            {14, "Singapore", 65}, {15, "Brazil", 55}, {16, "Canada", 1}};

    /** The usage scenes on offer. */
    static final String[] SCENES = {"Home", "Shop", "Office", "Factory", "School", "Farm"};

    private State state;
    private String selfUrl = "http://localhost:8765/";

    @Override
    public void register(StandInServer server) {
        state = server.state;
        server.post("v3/users/login", this::login);
        server.post("v3/users/login/quick", this::login);
        server.post("v3/users/login/oauth", this::oauthLogin);
        server.post("v3/users/logout", this::logout);
        server.post("v3/users/register", this::registerAccount);
        server.post("v3/users/weak/password", this::initWeakest);
        server.post("v3/users/weak/init", this::initWeakUser);
        server.post("v3/users/referrers/verify", this::verifyReferrer);
        server.get("v3/users/password/confused", this::confusedInfo);
        server.get("v3/users/password/smsdata", this::smsData);
        server.post("v3/users/password/reset", this::reset);
        server.post("v3/users/password/reset/v2", this::resetByCode);
        server.post("v3/users/password/code/check", this::checkResetCode);
        server.get("v3/users/areas", call -> map("areaList", areas()));
        server.get("v3/users/areas/domain", this::areaDomain);
        server.post("v3/users/oauth/bind", this::oauthBind);
        server.post("v3/users/oauth/bind/code", this::oauthBindByCode);
        server.post("v3/users/oauth/third/bind", this::bindThird);
        server.post("v3/users/oauth/third/unbind", this::unbindThird);
        server.get("v3/users/oauth/third", this::thirdBinds);
        server.get("v3/users/synchro", this::synchro);
        server.get("v3/alarms/frequent/devices", this::frequentAlarmDevices);
        server.post("v3/users/captcha/first", call -> map("smsVerfication", map("status", 0, "data", "")));
        server.post("v3/users/captcha/second", this::captchaSecond);
        server.get("v3/users/tags", this::tags);
        server.post("v3/users/info/nickname", this::nickname);
        server.post("v3/users/info/update", this::updateInfo);
        server.post("v3/users/wishes", this::saveWish);
        server.get("v3/users/wishes", this::wishes);
        server.post("v3/users/password/modify", this::modifyPassword);
        server.post("v3/users/code/check", this::checkCode);
        server.post("v3/users/phone/change", this::changePhone);
        // the link in the bind mail (its code printed where the mail would go), opened by the person
        server.get("v3/standin/email/confirm", this::confirmEmail);
        server.post("v3/standin/email/confirm", this::confirmEmail);
    }

    // ---- signing in and out

    private Object login(Call call) {
        String account = call.required("account");
        String password = call.required("password");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        if (Boolean.TRUE.equals(user.get("frozen"))) {
            throw new ApiError(1016, "Account frozen");
        }
        if (!password.equals(user.get("password"))) {
            throw new ApiError(1014, "Wrong password");
        }
        return session(user);
    }

    private Object oauthLogin(Call call) {
        Map<String, Object> binding = State.find(bindings(), "key",
                call.required("oauth") + ":" + call.required("userId"));
        if (binding == null) {
            // not bound to an account yet: the app asks the user to bind one
            throw new ApiError(1013, "No account bound to this sign-in");
        }
        Map<String, Object> user = state.accountById(String.valueOf(binding.get("userId")));
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        return session(user);
    }

    private Map<String, Object> session(Map<String, Object> user) {
        // signing in through the app is agreeing to its privacy policy
        user.put("privacyAgreed", 1);
        Map<String, Object> session = state.openSession(String.valueOf(user.get("userId")));
        return map("sessionInfo", session,
                "loginUser", map("userId", user.get("userId"), "username", user.get("username"),
                        "phone", user.get("phone"), "email", user.get("email")),
                "phone", user.get("phone"));
    }

    private Object logout(Call call) {
        state.closeSession(call.header("sessionId"));
        return null;
    }

    /** The signed-in user of the call; 401 when the session is unknown. */
    private Map<String, Object> user(Call call) {
        String userId = state.userOfSession(call.header("sessionId"));
        Map<String, Object> user = userId == null ? null : state.accountById(userId);
        if (user == null) {
            throw new ApiError(401, 1002, "Not signed in");
        }
        return user;
    }

    // ---- registering

    private Object registerAccount(Call call) {
        String account = call.required("account");
        String password = call.required("password");
        String oneKeyToken = call.param("oneKeyToken");
        if (oneKeyToken == null || oneKeyToken.isEmpty()) {
            if (!VerifyCodes.use(account, call.param("smsCode"))) {
                throw new ApiError(1011, "Wrong verification code");
            }
        }
        Map<String, Object> user;
        synchronized (state) {
            if (state.account(account) != null) {
                throw new ApiError(1019, "Account already exists");
            }
            user = state.createAccount(account, password);
        }
        user.put("userName", account);
        user.put("privacyAgreed", 1);
        String name = call.param("userName");
        if (name != null && !name.isEmpty()) {
            user.put("nickname", name);
        }
        int areaId = call.intParam("areaId", 0);
        if (areaId > 0) {
            user.put("areaId", areaId);
        }
        String dealer = call.param("dealer");
        if (dealer != null && !dealer.isEmpty()) {
            user.put("referrer", dealer);
        }
        String authSource = call.param("authSource");
        String authCode = call.param("authCode");
        if (authSource != null && !authSource.isEmpty() && authCode != null && !authCode.isEmpty()) {
            bind(authSource, authCode, String.valueOf(user.get("userId")));
        }
        Map<String, Object> session = state.openSession(String.valueOf(user.get("userId")));
        return map("sessionInfo", session);
    }

    /** A weak account (made by someone else for this phone) gets its password with the code sent. */
    private Object initWeakest(Call call) {
        String account = call.required("account");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        if (!VerifyCodes.use(account, call.param("smsCode"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        user.put("password", call.required("password"));
        user.put("weak", false);
        return null;
    }

    private Object initWeakUser(Call call) {
        String account = call.required("account");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        user.put("password", call.required("password"));
        String phone = call.param("mobilePhone");
        if (phone != null && !phone.isEmpty()) {
            user.put("phone", phone);
        }
        user.put("weak", false);
        return null;
    }

    private Object verifyReferrer(Call call) {
        if (state.account(call.required("code")) == null) {
            throw new ApiError(1001, "Unknown referral code");
        }
        return null;
    }

    // ---- proving an account is one's own, new password

    private Object confusedInfo(Call call) {
        String account = call.required("account");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        String username = String.valueOf(user.get("username"));
        return map("confusedInfo", map(
                "confusedPhone", mask(String.valueOf(user.get("phone"))),
                "confusedEmail", maskEmail(String.valueOf(user.get("email"))),
                "encryptedUserName", md5(username),
                "encryptedReverseUserName", md5(new StringBuilder(username).reverse().toString()),
                "redirectInfo", map("areaId", user.get("areaId"), "domain", selfAddress(call))));
    }

    /** For texting the code request: the stand-in's number, the text to send and the carrier. */
    private Object smsData(Call call) {
        String phone = call.required("phone");
        return map("smsData", map("phone", "10690000", "msg", "RESET " + phone, "carrier", "stand-in"));
    }

    private Object reset(Call call) {
        String account = call.required("account");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        if (!VerifyCodes.use(account, call.param("smsCode"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        user.put("password", call.required("password"));
        return null;
    }

    /** The account is the one the code was sent to. */
    private Object resetByCode(Call call) {
        String code = call.required("smsCode");
        String account = VerifyCodes.accountOf(code);
        Map<String, Object> user = account == null ? null : state.account(account);
        if (user == null || !VerifyCodes.use(account, code)) {
            throw new ApiError(1011, "Wrong verification code");
        }
        user.put("password", call.required("password"));
        return null;
    }

    private Object checkResetCode(Call call) {
        String code = call.required("smsCode");
        String account = VerifyCodes.accountOf(code);
        if (account == null) {
            throw new ApiError(1011, "Wrong verification code");
        }
        return null;
    }

    // ---- regions

    private static List<Object> areas() {
        List<Object> list = new ArrayList<>();
        for (Object[] area : AREAS) {
            list.add(map("id", area[0], "name", area[1], "telephoneCode", area[2]));
        }
        return list;
    }

    /** Every region is served by this stand-in, at the address the call came to. */
    private Object areaDomain(Call call) {
        int areaId = call.intParam("areaId", 0);
        for (Object[] area : AREAS) {
            if (area[0].equals(areaId)) {
                return map("areaDomain", map("areaId", areaId, "domain", selfAddress(call)));
            }
        }
        throw new ApiError(1021, "Unknown region " + areaId);
    }

    /** This stand-in's address as the app reached it. */
    private String selfAddress(Call call) {
        String host = call.header("Host");
        return host == null ? selfUrl : "http://" + host + "/";
    }

    // ---- outside sign-ins

    private List<Map<String, Object>> bindings() {
        return state.table("oauth", "bindings");
    }

    private void bind(String oauth, String oauthUserId, String userId) {
        List<Map<String, Object>> table = bindings();
        synchronized (table) {
            Map<String, Object> row = State.find(table, "key", oauth + ":" + oauthUserId);
            if (row != null) {
                table.remove(row);
            }
            table.add(map("key", oauth + ":" + oauthUserId, "oauth", oauth, "oauthId", oauthUserId, "userId", userId));
        }
    }

    /** Binds the outside sign-in to an account proved by its password. */
    private Object oauthBind(Call call) {
        Map<String, Object> user = state.account(call.required("account"));
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        if (!call.required("password").equals(user.get("password"))) {
            throw new ApiError(1014, "Wrong password");
        }
        bind(call.required("oauth"), call.required("userId"), String.valueOf(user.get("userId")));
        return null;
    }

    /** Binds the outside sign-in to the account of a phone proved by a code. */
    private Object oauthBindByCode(Call call) {
        String account = call.required("account");
        Map<String, Object> user = state.account(account);
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        if (!VerifyCodes.use(account, call.param("smsCode"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        bind(call.required("oauth"), call.required("userId"), String.valueOf(user.get("userId")));
        return null;
    }

    private Object bindThird(Call call) {
        Map<String, Object> user = user(call);
        bind(call.required("oauth"), call.required("userId"), String.valueOf(user.get("userId")));
        return null;
    }

    private Object unbindThird(Call call) {
        Map<String, Object> user = user(call);
        List<Map<String, Object>> table = bindings();
        synchronized (table) {
            Map<String, Object> row = State.find(table, "key", call.required("oauth") + ":" + call.required("userId"));
            if (row == null || !String.valueOf(user.get("userId")).equals(row.get("userId"))) {
                throw new ApiError(1021, "Not bound");
            }
            table.remove(row);
        }
        return null;
    }

    private Object thirdBinds(Call call) {
        Map<String, Object> user = user(call);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : State.findAll(bindings(), "userId", user.get("userId"))) {
            list.add(map("oauth", row.get("oauth"), "oauthId", row.get("oauthId")));
        }
        return map("thirdBinds", list);
    }

    // ---- the signed-in user's own

    private Object synchro(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> row : state.table(String.valueOf(user.get("userId")), "synchro")) {
            data.put(String.valueOf(row.get("key")), row.get("value"));
        }
        return map("synchroData", data);
    }

    /** Devices that raised at least 20 alarms in the last day (the alarms table of the user). */
    private Object frequentAlarmDevices(Call call) {
        Map<String, Object> user = user(call);
        long since = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<Map<String, Object>> alarms = state.table(String.valueOf(user.get("userId")), "alarms");
        synchronized (alarms) {
            for (Map<String, Object> alarm : alarms) {
                Object time = alarm.get("alarmTime");
                if (time instanceof Number && ((Number) time).longValue() < since) {
                    continue;
                }
                String serial = String.valueOf(alarm.get("deviceSerial"));
                counts.put(serial, counts.getOrDefault(serial, 0) + 1);
            }
        }
        List<Object> serials = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (e.getValue() >= 20) {
                serials.add(e.getKey());
            }
        }
        return map("deviceSerials", serials);
    }

    /** The human check is taken as passed; the code goes to the phone. */
    private Object captchaSecond(Call call) {
        VerifyCodes.issue(call.required("phone"), call.param("bizType"));
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object tags(Call call) {
        Map<String, Object> user = user(call);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < SCENES.length; i++) {
            offered.add(map("id", i + 1, "name", SCENES[i]));
        }
        List<Object> picked = (List<Object>) user.get("tags");
        return map("userTagInfo", map("userTagList", offered,
                "completedUserTagId", picked == null ? new ArrayList<>() : picked));
    }

    private Object nickname(Call call) {
        Map<String, Object> user = user(call);
        user.put("homeTitle", call.required("homeTitle"));
        user.put("nickname", call.required("homeTitle"));
        return null;
    }

    /** The user's details as the app sends them; a field not sent stays. */
    private Object updateInfo(Call call) {
        Map<String, Object> user = user(call);
        String[][] fields = {{"userName", "username"}, {"homeTitle", "homeTitle"}, {"homeTitle", "nickname"},
                {"phone", "phone"}, {"email", "email"}, {"location", "location"}, {"birth", "birth"}};
        for (String[] field : fields) {
            String value = call.param(field[0]);
            if (value != null) {
                user.put(field[1], value);
            }
        }
        if (call.param("gender") != null) {
            user.put("gender", call.intParam("gender", 0));
        }
        return null;
    }

    /** A wish (a suggestion to the service) kept newest first; replies come from the service's side. */
    private Object saveWish(Call call) {
        Map<String, Object> user = user(call);
        String content = call.required("content");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        List<Map<String, Object>> wishes = state.table(String.valueOf(user.get("userId")), "wishes");
        synchronized (wishes) {
            wishes.add(0, map("content", content, "createTime", now, "updateTime", now,
                    "userName", user.get("username"), "wishListResponseList", new ArrayList<>()));
        }
        return null;
    }

    /** Twenty wishes from the offset on. */
    private Object wishes(Call call) {
        Map<String, Object> user = user(call);
        int offset = Math.max(0, call.intParam("offset", 0));
        List<Map<String, Object>> wishes = state.table(String.valueOf(user.get("userId")), "wishes");
        synchronized (wishes) {
            int from = Math.min(offset, wishes.size());
            return map("data", new ArrayList<>(wishes.subList(from, Math.min(from + 20, wishes.size()))));
        }
    }

    private Object modifyPassword(Call call) {
        Map<String, Object> user = user(call);
        if (!call.required("oldPassword").equals(user.get("password"))) {
            throw new ApiError(1014, "Wrong password");
        }
        user.put("password", call.required("newPassword"));
        return null;
    }

    private Object checkCode(Call call) {
        if (!VerifyCodes.check(call.required("account"), call.param("smsCode"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        return null;
    }

    /** The new number, proved by the code sent to the old phone or e-mail of the signed-in user. */
    private Object changePhone(Call call) {
        Map<String, Object> user = user(call);
        String oldAccount = call.required("account");
        if (!oldAccount.equals(user.get("phone")) && !oldAccount.equals(user.get("email"))
                && !oldAccount.equals(user.get("username"))) {
            throw new ApiError(1021, "Not this user's phone or e-mail");
        }
        if (!VerifyCodes.use(oldAccount, call.param("smsCode"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        user.put("phone", call.required("phone"));
        return null;
    }

    /**
     * The link of the bind mail opened: the code sent to the address proves it, and it becomes the
     * e-mail of the account (its name or phone) that asked, which the app's check then finds.
     */
    private Object confirmEmail(Call call) {
        Map<String, Object> user = state.account(call.required("account"));
        if (user == null) {
            throw new ApiError(1013, "User does not exist");
        }
        String email = call.required("email");
        if (!VerifyCodes.use(email, call.param("code"))) {
            throw new ApiError(1011, "Wrong verification code");
        }
        user.put("email", email);
        return null;
    }

    // ---- helpers

    static String mask(String phone) {
        if (phone == null || phone.isEmpty() || "null".equals(phone)) {
            return "";
        }
        if (phone.length() < 7) {
            return phone.charAt(0) + "****";
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String maskEmail(String email) {
        if (email == null || !email.contains("@")) {
            return "";
        }
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
