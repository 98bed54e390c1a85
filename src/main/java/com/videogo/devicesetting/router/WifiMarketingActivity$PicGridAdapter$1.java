/*
 * Handles the choice in the add-picture menu. Index 0 captures into pic_from_camera.jpg with
 * request code 1, index 1 opens the album with code 2, and any other index does nothing. The
 * activity's onActivityResult then crops either result.
 */
package com.videogo.devicesetting.router;

import com.videogo.util.ActivityUtil;
import com.videogo.widget.common.SelectMenuDialog;

/**
 * 选择拍照或相册获取图片
 */
public class WifiMarketingActivity$PicGridAdapter$1
  implements SelectMenuDialog.OnSelectListener
{
  public final WifiMarketingActivity.PicGridAdapter adapter;

  public WifiMarketingActivity$PicGridAdapter$1(WifiMarketingActivity.PicGridAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onSelect(SelectMenuDialog dialog, int which)
  {
    switch (which)
    {
    case 0: 
      ActivityUtil.pictureFromCamera(adapter.getActivity(), 1, "pic_from_camera.jpg");
      break;
    case 1: 
      ActivityUtil.pictureFromAlbum(adapter.getActivity(), 2);
      break;
    default: 
      break;
    }
  }
}
