/*
 * Holds a topic's name and address, each returned unchanged by one of its realmGet$ methods.
 */
package com.videogo.restful.bean.resp.square;

public class SquareTopic {
    public String topicUrl;

    public String realmGet$topicUrl() {
        return topicUrl;
    }

    public String topicName;

    public String realmGet$topicName() {
        return topicName;
    }

}
