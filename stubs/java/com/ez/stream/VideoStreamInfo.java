/*
 * Stand-in for the native stream SDK's VideoStreamInfo (com.ez.stream.VideoStreamInfo): one
 * entry of a playback file list handed to the player, with its sequence id and its begin and end
 * times as stream time strings (yyyyMMdd'T'HHmmss'Z').
 */
package com.ez.stream;

public class VideoStreamInfo {
    public String seqId;
    public String beginTime;
    public String endTime;
}
