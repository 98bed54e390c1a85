package com.videogo.devicesetting.share;

import android.content.DialogInterface;

public class SharedA1CSettingActivity$1$1 implements DialogInterface.OnClickListener {

   /**
    * Cancel button handler. It only closes the dialog and leaves the share in place.
    */
   public SharedA1CSettingActivity$1$1(SharedA1CSettingActivity$1 exitListener) {
   }

   /**
    * This method will be invoked when a button in the dialog is clicked.
    *
    * @param dialog - the dialog that received the click
    * @param which  - the button that was clicked (ex. {@link android.content.DialogInterface#BUTTON_POSITIVE})
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
