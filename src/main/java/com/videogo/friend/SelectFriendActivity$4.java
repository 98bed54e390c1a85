/*
 * Positive-button handler of an EZGroupHintDialog in SelectFriendActivity. It holds the hint map,
 * the friend list and the friend id list passed to its constructor. On click it logs statistics.
 * When the dialog's checkbox is checked, it marks the current user in the hint map and stores the
 * map in GlobalVariable.GROUP_SHARE_HINT. It then opens a group-name EditDialog whose confirm
 * button passes the captured lists, the selected groups and the entered name to
 * callAddFriendGroupModify.
 */
package com.videogo.friend;

import android.content.DialogInterface;

import com.videogo.friend.widget.EZEditDialog;
import com.videogo.friend.widget.EZGroupHintDialog;
import com.videogo.stat.HikStat;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.HashMap;
import java.util.List;

public class SelectFriendActivity$4
  implements DialogInterface.OnClickListener
{
  public final SelectFriendActivity activity;
  public final HashMap val$hintMap;
  public final List val$friendInfos;
  public final List val$friendIds;
  
  public SelectFriendActivity$4(SelectFriendActivity paramSelectFriendActivity, HashMap paramHashMap, List paramList1, List paramList2)
  {
    this.activity = paramSelectFriendActivity;
    this.val$hintMap = paramHashMap;
    this.val$friendInfos = paramList1;
    this.val$friendIds = paramList2;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    boolean bool = ((EZGroupHintDialog)paramDialogInterface).isChecked();
    HikStat.onEvent(21180);
    if (bool)
    {
      HikStat.onEvent(21178);
      // Keyed by the current user id, so the flag is stored per user. The whole map is written
      // back to GROUP_SHARE_HINT on each set.
      this.val$hintMap.put(LocalInfo.getInstance().getUserID(), Boolean.valueOf(true));
      GlobalVariable.GROUP_SHARE_HINT.set(this.val$hintMap);
    }
    new EZEditDialog.Builder(this.activity).setTitle("输入群名称").setPositiveButton(R.string.confirm, R.color.c15, 0, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        String str = ((EZEditDialog)paramAnonymousDialogInterface).getText();
        // getSelectedGroupInfos is read when confirm is pressed, not when the hint dialog was
        // clicked. null fills the fifth argument and the typed name the last.
        SelectFriendActivity.callAddFriendGroupModify(SelectFriendActivity$4.this.activity, SelectFriendActivity$4.this.val$friendInfos, SelectFriendActivity$4.this.val$friendIds, SelectFriendActivity.getSelectedGroupInfos(SelectFriendActivity$4.this.activity), null, str);
      }
    }, false).setNegativeButton(R.string.cancel, R.color.c16, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        paramAnonymousDialogInterface.dismiss();
      }
    }).create().show();
  }
}
