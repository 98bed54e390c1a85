package com.videogo.personalinfo.http.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage scenes a user can pick (home, shop, ...) and those the user picked.
 */
public class UserTagInfo {
    public List<UserTagBean> userTagList;
    public List<CompletedUserTagIdBean> completedUserTagId;

    public void setCompletedUserTagId(List<CompletedUserTagIdBean> completedUserTagId) {
        this.completedUserTagId = completedUserTagId;
    }

    /**
     * The names of the picked scenes, in the order the server lists the scenes, joined by commas;
     * "" when none is picked.
     */
    public String getUserScene() {
        List<String> names = new ArrayList<>();
        if (userTagList != null && completedUserTagId != null) {
            for (UserTagBean tag : userTagList) {
                for (CompletedUserTagIdBean completed : completedUserTagId) {
                    if (completed != null && tag.id == completed.id) {
                        names.add(tag.name);
                        break;
                    }
                }
            }
        }
        StringBuilder scene = new StringBuilder();
        for (String name : names) {
            if (scene.length() > 0) {
                scene.append(',');
            }
            scene.append(name);
        }
        return scene.toString();
    }

    public static class UserTagBean {
        public int id;
        public String name;
    }

    public static class CompletedUserTagIdBean {
        public int id;
    }
}
