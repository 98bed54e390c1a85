package com.videogo.message.http.bean;

import org.parceler.Parcel;

/**
 * One icon in the message page's head: its name, picture, statistics key, unread count (negative
 * for a plain dot) and the page it opens.
 */
@Parcel
public class NotifyCount {
    int key;
    String name;
    String icon;
    public int count;
    Link link;

    public NotifyCount() {
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public Link getLink() {
        return link;
    }

    /** Where the icon leads: a native page ("rn", by biz and entry) or a web page ("h5"). */
    @Parcel
    public static class Link {
        String type;
        String biz;
        String entry;
        String url;
        String postData;

        public Link() {
        }

        public String getType() {
            return type;
        }

        public String getBiz() {
            return biz;
        }

        public String getEntry() {
            return entry;
        }

        public String getUrl() {
            return url;
        }

        public String getPostData() {
            return postData;
        }
    }
}
