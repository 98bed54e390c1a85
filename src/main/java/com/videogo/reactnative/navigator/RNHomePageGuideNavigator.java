/*
 * Launches React Native novice-guide pages in HomePageGuideReactBizActivity with a fade
 * transition. Each shown entry is recorded as true in the HomePageCatch.HOME_PAGE_GUIDE map.
 * startRnHomePageGuide checks that flag first and skips guides already shown.
 * startRnNvrCollectGuide always shows the guide and then records it.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.HomePageGuideReactBizActivity;
import com.videogo.util.HomePageCatch;

import java.util.HashMap;

public class RNHomePageGuideNavigator {
    /**
     * Guide entry names, passed as the entry argument and used as keys in the shown-guide map.
     */
    public static String SETPLACEMENT_NOVICE_GUIDE = "setPlacementNoviceGuide";
    public static String ALL_GROUP_SORT_NOVICE_GUIDE = "allGroupSortNoviceGuide";
    public static String CARD_NOVICE_GUIDE = "cardNoviceGuide";
    public static String TITLE_NOVICE_GUIDE = "titleNoviceGuide";
    public static String NVR_COLLECT_PAGE_GUIDE = "nvrCardGuide";
    public static String ALL_MESSAGE_CARD_SORT_NOVICE_GUIDE = "allMessageCardSortNoviceGuide";

    public static void startRnHomePageGuide(Activity activity, String entry) {
        // A missing map is treated as empty, so every guide counts as not yet shown.
        HashMap<String, Boolean> hashMap = HomePageCatch.HOME_PAGE_GUIDE.get();
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        Boolean showedGuide = hashMap.get(entry);
        // Only a stored true skips the guide. A null or false entry lets it open.
        if (showedGuide != null && showedGuide) return;
        Intent intent = new Intent(activity, HomePageGuideReactBizActivity.class);
        intent.putExtra("biz", "YXModuleNoviceGuide");
        intent.putExtra("entry", entry);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        // The flag is set after startActivity, so a second call with the same entry returns early.
        markGuideShown(entry);
    }


    public static void startRnNvrCollectGuide(Activity activity, String entry) {
        Intent intent = new Intent(activity, HomePageGuideReactBizActivity.class);
        intent.putExtra("biz", "YXModuleNoviceGuide");
        intent.putExtra("entry", entry);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        markGuideShown(entry);
    }

    public static void markGuideShown(String entry) {
        HashMap<String, Boolean> hashMap = HomePageCatch.HOME_PAGE_GUIDE.get();
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // The map is updated and then written back with set. The write-back is needed because the
        // map may be a new one created just above.
        hashMap.put(entry, true);
        HomePageCatch.HOME_PAGE_GUIDE.set(hashMap);
    }
}
