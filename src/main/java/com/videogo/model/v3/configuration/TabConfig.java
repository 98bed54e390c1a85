package com.videogo.model.v3.configuration;

import java.util.List;

/**
 * Describes a tab bar setup: an enable flag, a start and stop time as longs, and a list of tab
 * items. Each item has selected and unselected icon URLs and a matching local file path for each.
 */
public class TabConfig {
    /**
     * Nothing here checks that startTime comes before stopTime.
     */
    public long startTime;
    public long stopTime;
    /**
     * getTabitems returns this same list, so callers who change it change the config.
     */
    public List<TabItem> tabitems;
    public boolean isEnable;

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public List<TabItem> getTabitems() {
        return tabitems;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public static class TabItem {
        public String iconSelectedUrl;
        public String iconUnselectedUrl;
        /**
         * The file paths are the only item fields with setters and may be filled in after
         * creation. The URLs have getters only.
         */
        public String iconSelectedFilePath;
        public String iconUnselectedFilePath;

        public String getIconSelectedUrl() {
            return iconSelectedUrl;
        }

        public String getIconUnselectedUrl() {
            return iconUnselectedUrl;
        }

        public String getIconSelectedFilePath() {
            return iconSelectedFilePath;
        }

        public void setIconSelectedFilePath(String iconSelectedFilePath) {
            this.iconSelectedFilePath = iconSelectedFilePath;
        }

        public String getIconUnselectedFilePath() {
            return iconUnselectedFilePath;
        }

        public void setIconUnselectedFilePath(String iconUnselectedFilePath) {
            this.iconUnselectedFilePath = iconUnselectedFilePath;
        }
    }
}
