package com.videogo.add;

/** The add guide's callback: the screen showing the guide closes when the user quits it. */
public class AddCameraGuideDialog {

    public interface QuitNow {
        void quitNow();
    }
}
