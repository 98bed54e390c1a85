package com.videogo.hybrid;

import java.util.List;

/**
 * What a web page's script may ask of the screen showing it: its title menu, whether the back key
 * walks the page history, the order page, and the callback answered when the user leaves.
 */
public interface IWebControl {

    void hideTitleMenu();

    void createTitleMenu(boolean show, List<TitleMenuItem> menuItems);

    void setHistoryBack(boolean historyBack);

    void loadOrderPage(String url);

    void setCallbackId(String callbackId);

    /**
     * One button of the title menu: its type, the script callback it answers, its text and
     * whether it is hidden.
     */
    class TitleMenuItem {
        public String type;
        public String callbackId;
        public String text;
        public boolean hide;

        public void setType(String type) {
            this.type = type;
        }
    }
}
