package com.videogo.user.mine;

/**
 * The "mine" page of the international edition (Config.IS_INTL); it shows the same entries as
 * {@link PersonalMgtFragment}.
 */
public class OblatixPersonalMgtFragment extends PersonalMgtFragment {
}
