package com.videogo.eventbus;

/**
 * Whether the user has a shop account was learned.
 */
public class UpdateOsShopAccountEvent {
    public boolean isOsShopAccount;

    public UpdateOsShopAccountEvent(boolean isOsShopAccount) {
        this.isOsShopAccount = isOsShopAccount;
    }
}
