package com.videogo.log.scene;

/**
 * The step of an operation a scene log entry reports.
 */
public enum SceneOperate {
    START("start"),
    COMMAND("command"),
    STOP("stop"),
    SUCCESS("success"),
    FAIL("fail");

    private final String value;

    SceneOperate(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
