/*
 * Bindable state for a text row. Title and colour setters notify bound views through their BR ids,
 * while keyword and index have no @Bindable getter and send no notification, so layouts do not
 * refresh when those two change.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class TextMoreVM extends HomePageViewModel {

    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public String title;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int color;

    @Bindable
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }

    public int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
