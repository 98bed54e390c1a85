package com.videogo.home.base.baseviewmodel;

/**
 * An item of a home-page list. The list's ItemViewTypeFactory tells from the item which row
 * layout and view holder show it.
 */
public interface ItemViewType {
}
