/*
 * Closure for a tap on a topic tile: run takes the adapter, the tapped view and the join point
 * from the state array and calls handleTopicClick, which reports the stat and opens the topic URL.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDiscoveryActivity$TopicAdapter$OnClickClosure extends AroundClosure {
    public ChannelDiscoveryActivity$TopicAdapter$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity.TopicAdapter adapter = (ChannelDiscoveryActivity.TopicAdapter) state[0];
        View convertView = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ChannelDiscoveryActivity.TopicAdapter.handleTopicClick(adapter, convertView, joinPoint);
        return null;
    }
}
