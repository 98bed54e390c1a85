/*
 * Holds a task's name and integral value, written through setters; there are no getters, so
 * callers read the public fields.
 */
package com.videogo.model.v3.advertisement;

public class TaskComplementInfo {
    public int taskIntegral;
    public String taskName;


    public void setTaskIntegral(int taskIntegral) {
        this.taskIntegral = taskIntegral;
    }


    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

}
