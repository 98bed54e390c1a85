/*
 * UI-thread fallback posted by the lookup worker on empty results or caught errors; it only
 * dismisses the waiting dialog.
 */
package com.videogo.cateye.member;

public class PersonDetectActivity$2$2 implements Runnable {
    public final PersonDetectActivity$2 outer;

    public PersonDetectActivity$2$2(PersonDetectActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.dismissWaitingDialog();
    }
}
