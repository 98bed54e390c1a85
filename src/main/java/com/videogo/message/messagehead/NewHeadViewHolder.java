package com.videogo.message.messagehead;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the message list's head: the icon row and the turning messages. */
public class NewHeadViewHolder {
    public HeadIconAdapter headIconAdapter;
    public RecyclerView headRecyclerView;
    public View looperLayout;
    public MessageLooperView messageLooperView;
    /** Whether the turning messages are in view (the list is scrolled to its top). */
    public boolean looperVisible = true;
}
