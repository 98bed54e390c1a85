package com.netease.nim.uikit.exclusive.web;

/** Told when the page no longer needs a vertical scroll bar (it fits the view). */
public interface HIKWebView$WebScrollBarVisibleChangeListener {
    void onWebScroollBarVisibleChange();
}
