package com.videogo.eventbus;

/**
 * The main screen is to finish (sign-out, account switch).
 */
public class FinishMainActivity {
    public FinishMainActivity() {
    }
}
