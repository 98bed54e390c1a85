/*
 * Static text about the base package that Utils.showInfo puts into its toast.
 */
package com.videogo.tinker.app;

/**
 * 基础包信息，补丁校验与展示使用，由 CustomApplication 启动时设置
 */
public class BuildInfo {
    public static String MESSAGE = "";
    public static String TINKER_ID = "";
    public static String PLATFORM = "";
}
