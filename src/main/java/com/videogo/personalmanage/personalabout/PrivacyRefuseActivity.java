package com.videogo.personalmanage.personalabout;

/**
 * What the app offers after the privacy policy is refused: the screen routed as
 * "/personalManage/_PrivacyRefuseActivity", {@link BaseComponentActivity}, started by its class.
 */
public class PrivacyRefuseActivity extends BaseComponentActivity {
}
