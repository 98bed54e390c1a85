/*
 * Holds a list of SquareVideo records together with an int totalProperty.
 */
package com.videogo.model.square;

public class SquareChannelVideoListData {
    public java.util.List<com.videogo.model.v3.square.SquareVideo> records;
    public int totalProperty;

}
