/*
 * Holds the native mall configuration: the footer tabs, a version, and the biz, entry and
 * isNotUseFooter strings, all writable through setters, while only the footer and version have
 * getters. FooterTab describes one footer tab and nests MiddleButton entries for the tab's top-bar
 * titles and RightButton entries for its right-side buttons; all three are plain holders of public
 * fields.
 */
package com.videogo.model.v3.mall;

import java.util.List;

public class MallNativeConfigInfo {
    public List<FooterTab> footer;
    public int version;

    public List<FooterTab> getFooter() {
        return footer;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Same names and types as MallConfigInfo's biz, entry and isNotUseFooter; here they are read
     * as public fields.
     */
    public String biz;
    public String entry;
    public String isNotUseFooter;

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setFooter(List<FooterTab> footer) {
        this.footer = footer;
    }

    public void setIsNotUseFooter(String isNotUseFooter) {
        this.isNotUseFooter = isNotUseFooter;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** One tab of the shop's footer bar: its title, icons, page and, for native pages, the RN bundle. */
    public static class FooterTab {
        public String tagName;
        public String tagUrl;
        public String imageUrl;
        public String selectedImageUrl;
        public String statsId;
        public String rn_url;
        public int react_native;
        /**
         * Unset lists stay null and the getters return them as stored, so a caller iterating them
         * must handle null.
         */
        public List<MiddleButton> middle;
        public List<RightButton> right;

        public String getTagName() {
            return tagName;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSelectedImageUrl() {
            return selectedImageUrl;
        }

        public String getStatsId() {
            return statsId;
        }

        public String getRn_url() {
            return rn_url;
        }

        public int getReact_native() {
            return react_native;
        }

        public List<MiddleButton> getMiddle() {
            return middle;
        }

        public List<RightButton> getRight() {
            return right;
        }

        /** One title of the tab's top bar; isTip 1 marks it with a dot. */
        public static class MiddleButton {
            public String tagName;
            public int isTip;

            public String getTagName() {
                return tagName;
            }

            public int getIsTip() {
                return isTip;
            }

            /**
             * The one setter among FooterTab and its two button types, so a title's tip mark can
             * be changed in place; every other value changes only through its public field.
             */
            public void setIsTip(int isTip) {
                this.isTip = isTip;
            }
        }

        /** A button at the right of the tab's top bar: its icon and the page it opens (web, or an RN bundle). */
        public static class RightButton {
            public String smallImageUrl;
            /**
             * An int here, while FooterTab.statsId is a String.
             */
            public int statsId;
            public String tagUrl;
            public String rn_url;
            /**
             * Like FooterTab.react_native, an int rather than a boolean, paired with rn_url.
             */
            public int react_native;

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public int getStatsId() {
                return statsId;
            }

            public String getTagUrl() {
                return tagUrl;
            }

            public String getRn_url() {
                return rn_url;
            }

            public int getReact_native() {
                return react_native;
            }
        }
    }
}
