/*
 * Rates a password string for strength, checks it against an account name, and separately checks
 * email text against a pattern. Each rank method counts how many character classes the text holds
 * using the has* regex helpers. It then lowers the count for short text, a single class, or a
 * digit paired with letters of only one case. The two-argument rank also counts other characters
 * and zeroes a text that isAlike finds equal to the serial or its reverse. The helpers share no
 * state, and every call compiles its pattern again.
 */
package com.videogo.devicedetect.util;

import android.text.TextUtils;

import com.videogo.util.MD5Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPswLevelUtils {
    /**
     * Returns 0 to 3. For "abc12345" the text has lower and digit, so the score is 2, and the
     * digit rule drops it to 1. "Abc12345" scores 3. "abcdefgh" scores 1, which becomes 0. The
     * text must be non-null, since it goes straight into the regex matcher.
     */
    public static int getPwdRank(String md5He, String serialNo) {
        int score = 0;
        if(hasLowerLetter(md5He))
            score++;
        if(hasCapitalLetter(md5He)) {
            score++;
        }
        if(hasDigit(md5He)) {
            score++;
        }
        if(hasSpecialChar(md5He)) {
            score++;
        }
        if(score > 3){
            score = 3;
        }

        // A text under 8 characters is rated 0 whatever classes it holds; "Ab1!" has four classes
        // and still gets 0.
        if (md5He.length() < 8 || score == 1) {
            score = 0;
        }

        if (isAlike(md5He, serialNo)) {
            score = 0;
        }

        // With exactly two classes, 2 is kept only for pairs without a digit or for a digit with
        // an other character. "abcd!@#$" and "1234!@#$" stay 2, while "ABCD1234" drops to 1.
        if (score == 2) {
            if (hasDigit(md5He) && hasLowerLetter(md5He) || hasDigit(md5He) && hasCapitalLetter(md5He)) {
                score = 1;
            }
        }

        return score;
    }
    public static boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
           flag = true;
        }
        return flag;
    }
    public static boolean hasLowerLetter(final String content) {
      boolean flag = false;
      Pattern p = Pattern.compile(".*[a-z].*");
      Matcher m = p.matcher(content);
      if (m.matches()) {
         flag = true;
      }
      return flag;
    }
    public static boolean hasCapitalLetter(final String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*[A-Z].*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
           flag = true;
        }
        return flag;
    }
    public static boolean hasSpecialChar(String content) {
        boolean flag = false;
        // Any character outside ASCII letters and digits counts, including spaces and non-Latin
        // letters.
        Pattern pattern = Pattern.compile(".*[^a-zA-Z0-9].*");
        Matcher matcher = pattern.matcher(content);
        if(matcher.matches()) {
            flag = true;
        }

        return flag;
    }

    public static boolean checkEmailFormat (String email) {
        String check = "^([A-Z0-9a-z._%+-])+@([A-Za-z0-9.-])+(\\.[A-Za-z]{2,4})+$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    //密码中不能有账号名相同或者倒序相同
    public static boolean isAlike(String pwd, String account) {
        //账号反转
        String reversePwdMd5 = null;
        boolean sameAsAccount;
        boolean sameAsReversed;
        // With an empty or null account the reverse stays null, and TextUtils.equals then matches
        // only a null password.
        if (!TextUtils.isEmpty(account)) {
            reversePwdMd5 = new StringBuffer(account).reverse().toString();
        }
        sameAsAccount = TextUtils.equals(pwd, account);
        sameAsReversed = TextUtils.equals(pwd, reversePwdMd5);

        return sameAsAccount || sameAsReversed;

    }

    public static boolean isAlikeFromMD5(String originPwd, String md5Pwd) {
        // The plain text is hashed with MD5Util and compared to the given hash, first as is and
        // then reversed. An empty hash skips the reversal, so reversePwd stays null for the second
        // comparison.
        String pwd = MD5Util.getMD5String(originPwd);
        //判断原始密码相同:
        if(TextUtils.equals(pwd,md5Pwd)){
            return true;
        }
        //判断原始密码逆序相同:
        String reversePwd = null;
        if (!TextUtils.isEmpty(pwd)) {
            reversePwd = new StringBuffer(pwd).reverse().toString();
        }
        if(TextUtils.equals(reversePwd,md5Pwd)){
            return true;
        }
        return false;

    }
    /**
     * Same rating, but without the other-character class and without the account check. "Abcdefgh"
     * (lower and upper) stays 2, while "abc12345" drops to 1.
     */
    public static int getPwdRank(String md5) {
        int score = 0;
        if(CheckPswLevelUtils.hasLowerLetter(md5))
            score++;
        if(CheckPswLevelUtils.hasCapitalLetter(md5)) {
            score++;
        }
        if(CheckPswLevelUtils.hasDigit(md5)) {
            score++;
        }

        if(score > 3){
            score = 3;
        }

        if (md5.length() < 8 || score == 1) {
            score = 0;
        }

        if (score == 2) {
            if (CheckPswLevelUtils.hasDigit(md5) && CheckPswLevelUtils.hasLowerLetter(md5) || CheckPswLevelUtils.hasDigit(md5) && CheckPswLevelUtils.hasCapitalLetter(md5)) {
                score = 1;
            }
        }

        return score;

    }
}
