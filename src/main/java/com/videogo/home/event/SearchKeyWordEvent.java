package com.videogo.home.event;

/** The text searched on the search tabs changed; index is the tab (1 devices, 2 groups) that shows it now. */
public class SearchKeyWordEvent {
    private final int index;
    private final String keyWord;

    public SearchKeyWordEvent(int index, String keyWord) {
        this.index = index;
        this.keyWord = keyWord;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
