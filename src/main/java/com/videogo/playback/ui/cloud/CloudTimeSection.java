/*
 * Mutable start and end time pair. inTimeRegion includes both ends: with start 100 and end 200,
 * both 100 and 200 count as inside.
 */
package com.videogo.playback.ui.cloud;

public class CloudTimeSection {
   public long startTime;
   public long endTime;

   public long getEndTime() {
      return this.endTime;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public boolean inTimeRegion(long time) {
      return time >= this.startTime && time <= this.endTime;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }
}
