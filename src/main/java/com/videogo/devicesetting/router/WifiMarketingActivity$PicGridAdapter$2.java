/*
 * Confirms deleting one grid picture. The menu has a single item, so only index 0 acts. It starts
 * a MyUploadAdPicTask for the stored position with the device serial, the picture id and a null
 * third argument.
 */
package com.videogo.devicesetting.router;

import com.videogo.restful.bean.resp.RouterWifiService;
import com.videogo.widget.common.SelectMenuDialog;

/**
 * 确认删除图片
 */
public class WifiMarketingActivity$PicGridAdapter$2
  implements SelectMenuDialog.OnSelectListener
{
  public final WifiMarketingActivity.PicGridAdapter adapter;
  public final int position;
  public final RouterWifiService.PicData picData;

  public WifiMarketingActivity$PicGridAdapter$2(WifiMarketingActivity.PicGridAdapter adapter, int position,
      RouterWifiService.PicData picData)
  {
    this.adapter = adapter;
    this.position = position;
    this.picData = picData;
  }
  
  @Override
  public void onSelect(SelectMenuDialog dialog, int which)
  {
    if (which == 0)
    {
      // When the task's result is non-null and its operation is not an add, onPostExecute removes
      // the item at this position.
      adapter.getActivity().new MyUploadAdPicTask(position)
          .execute(adapter.getActivity().deviceInfo.getDeviceSerial(), picData.getPicId(), null);
    }
  }
}
