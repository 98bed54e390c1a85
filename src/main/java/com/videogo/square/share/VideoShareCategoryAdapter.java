/*
 * Supplies one row per share category, showing its name and a check mark on the row whose channel
 * code equals videoTypeId. Each getView call goes through
 * YsUserActionInterceptor.hookOnListViewItem as a closure, and getViewBody creates or reuses the
 * row view. setData replaces or extends the list and setVideoTypeId moves the check mark; the
 * activity calls notifyDataSetChanged after each.
 */
package com.videogo.square.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareCategoryAdapter
  extends BaseAdapter
{
  public static JoinPoint.StaticPart getViewPoint = null;
  public Context context;
  /**
   * The selected channel code. Each row compares its item's channel code to this value to decide
   * whether the check shows.
   */
  public String videoTypeId;
  /**
   * Starts as an empty ArrayList. A non-append setData makes it the caller's own list object, and
   * later appends add to that object.
   */
  public List<ShareCategoryItem> lists;
  
  static
  {
    initJoinPoints();
  }
  
  public VideoShareCategoryAdapter(Context context, String videoTypeId)
  {
    this.context = context;
    this.lists = new ArrayList<>();
    this.videoTypeId = videoTypeId;
  }
  
  public static void initJoinPoints()
  {
    Factory factory = new Factory("VideoShareCategoryAdapter.java", VideoShareCategoryAdapter.class);
    getViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.share.VideoShareCategoryAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 48);
  }
  
  @Override
  public int getCount()
  {
    return this.lists.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.lists.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position doubles as the row id, so ids are not stable across setData calls.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    try
    {
      JoinPoint point = Factory.makeJP(getViewPoint, this, this, new Object[] { Conversions.intObject(position), convertView, parent });
      // The object returned by hookOnListViewItem is cast to View and used as the row.
      return (View)YsUserActionInterceptor.aspectOf().hookOnListViewItem(new VideoShareCategoryAdapter$ViewBodyClosure(new Object[] { this, Conversions.intObject(position), convertView, parent, point }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  public static final View getViewBody(VideoShareCategoryAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint point)
  {
    VideoShareCategoryAdapter.ViewHolder holder;
    // A new row is inflated against parent without being attached and gets a ViewHolder tag. A
    // recycled row reuses its tag, so each row view looks up its child ids only once.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(adapter.context).inflate(R.layout.video_share_category_item, parent, false);
      holder = adapter.new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // Visibility is set on both branches because a recycled row may still show the check from its
    // previous item. INVISIBLE keeps the icon's space so text stays aligned.
    if (adapter.lists.get(position).getChannelCode().equals(adapter.videoTypeId)) {
      holder.check.setVisibility(View.VISIBLE);
    }
    else {
      holder.check.setVisibility(View.INVISIBLE);
    }
    holder.content.setText(adapter.lists.get(position).getChannelName());
    return convertView;
  }
  
  /**
   * With append true the items are added to the current list; otherwise the given list becomes the
   * adapter's list as is, not a copy.
   */
  public void setData(List<ShareCategoryItem> lists, boolean append)
  {
    if (append) {
      this.lists.addAll(lists);
    } else {
      this.lists = lists;
    }
  }
  
  public void setVideoTypeId(String videoTypeId)
  {
    this.videoTypeId = videoTypeId;
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Erased cast: the caught Throwable leaves getView unchanged, checked or not.
    throw (T) thrown;
  }
  
  /**
   * Holds the content text and check image found once in a row view, stored as that view's tag for
   * reuse.
   */
  public class ViewHolder
  {
    public final TextView content;
    public final ImageView check;
    public final View root;
    
    public ViewHolder(View root)
    {
      this.content = ((TextView)root.findViewById(R.id.content));
      this.check = ((ImageView)root.findViewById(R.id.check));
      this.root = root;
    }
  }
}
