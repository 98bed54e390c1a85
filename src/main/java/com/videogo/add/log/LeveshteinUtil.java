/*
 * Scores how alike two strings are as one minus their Levenshtein edit distance divided by the
 * longer length: identical strings, or two null or empty ones, give 1, and wholly different ones
 * give 0.
 */
package com.videogo.add.log;

import android.text.TextUtils;

import com.videogo.util.LogUtil;

/**
 * 编辑距离算法
 */
public class LeveshteinUtil {
    public static final String className = LeveshteinUtil.class.getName();
    /**
     * Returns the smallest argument, or Integer.MAX_VALUE when called with none.
     */
    public static int minOf(int... nums) {
        int min = Integer.MAX_VALUE;
        for (int n : nums) {
            if (min > n) {
                min = n;
            }
        }
        return min;
    }


    public static float levenshtein(String source, String target) {
        if(TextUtils.isEmpty(source) && TextUtils.isEmpty(target)){
            return 1;
        }
        // score[i][j] holds the edits needed to turn the first i chars of source into the first j
        // of target; the first row and column count pure inserts or deletes.
        int[][] score = new int[source.length() + 1][target.length() + 1];
        for (int i = 0; i <= source.length(); i++)
            score[i][0] = i;
        for (int i = 0; i <= target.length(); i++)
            score[0][i] = i;
        for (int i = 1; i <= source.length(); i++) {
            for (int j = 1; j <= target.length(); j++) {
                int cost;
                if (source.charAt(i - 1) == target.charAt(j - 1)) {
                    //取字符串的字符是从0开始的
                    cost = 0;
                } else {
                    cost = 1;
                }
                score[i][j] = minOf(score[i - 1][j - 1] + cost, score[i][j - 1] + 1, score[i - 1][j] + 1);
            }
        }
        // Example: "abc" against "abd" has distance 1 and longer length 3, giving 1 - 1/3 ≈ 0.667;
        // "" against "abc" gives 1 - 3/3 = 0.
        float result = 1-(float) score[source.length()][target.length()]/(float) Math.max(source.length(), target.length());

        LogUtil.debugLog(className,"相似度："+result);
        return result;
    }

}
