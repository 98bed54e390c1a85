/*
 * Serializable value holder for a set of integer coordinates, sizes, frame counters and ids, plus
 * a map data string and a float degree. Every field is public, so callers can read or write it
 * directly or through the getters and setters, which only pass values through. toString prints a
 * short labelled summary.
 */
package com.videogo.reactnative.bean;

import java.io.Serializable;

public class Data implements Serializable {
    public int x;
    public int y;
    public int w;
    public int h;
    public int curFrame;
    public int totalFrames;
    /**
     * Starts out null, like any unset String field, so readers must handle null until setMapData
     * is called.
     */
    public String mapData;
    public int swpx;
    public int swpy;
    /**
     * The only float field; every other number here is an int.
     */
    public float curDegree;
    public int chargerx;
    public int chargery;
    /**
     * Just a plain int: nothing in this class checks or limits which values it may hold.
     */
    public int incOrFull;
    public int mapId;
    public int taskId;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getCurFrame() {
        return curFrame;
    }

    public int getTotalFrames() {
        return totalFrames;
    }

    public String getMapData() {
        return mapData;
    }

    public int getSwpx() {
        return swpx;
    }

    public int getSwpy() {
        return swpy;
    }

    public float getCurDegree() {
        return curDegree;
    }

    public int getChargerx() {
        return chargerx;
    }

    public int getChargery() {
        return chargery;
    }

    public int getIncOrFull() {
        return incOrFull;
    }

    public int getMapId() {
        return mapId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setCurFrame(int curFrame) {
        this.curFrame = curFrame;
    }

    public void setTotalFrames(int totalFrames) {
        this.totalFrames = totalFrames;
    }

    public void setMapData(String mapData) {
        this.mapData = mapData;
    }

    public void setSwpx(int swpx) {
        this.swpx = swpx;
    }

    public void setSwpy(int swpy) {
        this.swpy = swpy;
    }

    public void setCurDegree(float curDegree) {
        this.curDegree = curDegree;
    }

    public void setChargerx(int chargerx) {
        this.chargerx = chargerx;
    }

    public void setChargery(int chargery) {
        this.chargery = chargery;
    }

    public void setIncOrFull(int incOrFull) {
        this.incOrFull = incOrFull;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Only x, y, w, h and incOrFull are printed, so mapData never appears in logs built from
        // toString, however large it is. Each value follows a Chinese label, with the labels and
        // values joined straight together.
        return "地图起始点X坐标:" + x + ",起点Y坐标：" + y + "地图宽度w：" + w + "地图高度h:" + h + "是否全量地图incOrFull：" + incOrFull;
    }
}
