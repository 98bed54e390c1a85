package com.videogo.home.base.baseviewmodel;

import androidx.databinding.BaseObservable;

/**
 * Bindable state of one home-page list item; setters notify bound views through BR ids. It also
 * holds the item's spacing in the list (px): the offsets on each side, and the extra outer margin
 * that the first (left) or second (right) card of a row of two gets.
 */
public class HomePageViewModel extends BaseObservable implements ItemViewType {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int leftMargin;
    public int rightMargin;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }
}
