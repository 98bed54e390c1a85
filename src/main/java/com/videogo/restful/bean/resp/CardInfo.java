/*
 * Wraps a single numeric card status, read through its getter.
 */
package com.videogo.restful.bean.resp;

public class CardInfo {
    public int cardStatus;

    public int getCardStatus() {
        return cardStatus;
    }

}
