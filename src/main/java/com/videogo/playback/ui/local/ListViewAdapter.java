/*
 * Feeds date-grouped lists of local images to a ListView. Each group yields one date row followed
 * by rows of three image cells. getCount and getItemViewType walk the groups to map a flat
 * position to a row. getView routes every row through the YsUserActionInterceptor hook with a
 * closure whose run calls bindItemView to inflate or reuse the row and fill it. bindImage fills
 * one cell, loading its picture through Glide or AlertImageLoader. When DownloadHelper has a task
 * for the file, bindImage also shows the task state, with retry and long-press callbacks to the
 * registered OnDownloadItemClickListener.
 */
package com.videogo.playback.ui.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.local.download.DownloadHelper;
import com.videogo.local.download.TaskBean;
import com.videogo.local.filesmgt.Image;
import com.videogo.message.AlertImageLoader;
import com.videogo.playback.R;
import com.videogo.playback.ui.local.ImagesManagerActivity.Item;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.EZRoundProgressBar;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ListViewAdapter extends BaseAdapter {
    /**
     * Static join-point description for getView, filled once by the static initializer before any
     * row is built.
     */
    public static JoinPoint.StaticPart getViewJoinPoint = null;
	public final Context context;
	/**
	 * Groups of images in display order. It stays null until setList is called, and getCount
	 * returns 0 while it is null.
	 */
	public List<Item> mList = null;
	/**
	 * Size shared by all three image cells of every row, computed once in the constructor.
	 */
	public LinearLayout.LayoutParams itemLayoutParams = null;
    public OnDownloadItemClickListener downloadItemClickListener;
    public DownloadHelper downloadHelper;
    public View.OnClickListener imageClickListener;
    /**
     * Glide request with the default cover as placeholder, reused for every thumbnail that is not
     * type 2.
     */
    public RequestBuilder<Drawable> mRequestBuilder;

    static {
        initJoinPoints();
    }

    /**
     * Receives download actions from image cells: onClick on a long press of a cell that has a
     * download task, and onRetry on a tap of the retry icon.
     */
    public interface OnDownloadItemClickListener{
        void onClick(TaskBean bean , Image image ,Item item);
        void onRetry(TaskBean bean);
    }

    public ListViewAdapter(Context context) {
		super();
		this.context = context;
		// Each cell is a third of the screen wide and 0.5625 of that high. For example, a
		// 1080-pixel screen gives 360 by 202, since 360 * 0.5625 = 202.5 is truncated.
		int width = LocalInfo.getInstance().getScreenWidth() / 3;
		itemLayoutParams = new LinearLayout.LayoutParams(width, (int)(width * 0.5625f));
        downloadHelper = DownloadHelper.getInstance();
        mRequestBuilder = Glide.with(context)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_cover_01));
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ListViewAdapter.java", ListViewAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.playback.ui.local.ListViewAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 138);
    }

    /**
     * Static accessors let ListViewAdapter$3 and the anonymous listeners in bindImage reach the
     * adapter's fields.
     */
    public static OnDownloadItemClickListener getDownloadItemClickListener(ListViewAdapter adapter) {
        return adapter.downloadItemClickListener;
    }

    public static Context getContext(ListViewAdapter adapter) {
        return adapter.context;
    }

	/**
	 * Requires that setList has already supplied a non-null, modifiable list.
	 */
	public void addItem(Item item) {
		mList.add(item);
	}

	/**
	 * Clears each group's own contents before emptying the list. A null list is left untouched.
	 */
	public void clear() {
		if (mList != null) {
			final int size = mList.size();
			for (int i = 0; i < size; i++) {
				mList.get(i).clear();
			}

			mList.clear();
		}
	}

	@Override
	public int getCount() {
		// Counts one date row per group plus ceil(size / 3) image rows. Groups of 7 and 3 images
		// give 2 + 3 + 1 = 6 rows. A group whose image list is null counts only its date row.
		int res = 0;
		if (mList != null) {
			res += mList.size();
			for (int i = 0; i < mList.size(); i++) {
				List<Image> m = mList.get(i).mImageList;
				if (m == null) continue;
				int size = m.size();
				res += (size / 3 + (size % 3 > 0 ? 1 : 0));
			}
		}
		return res;
	}

	// 日期行为类型0，图片行为类型1
	@Override
	public int getItemViewType(int p) {
		// Requires mList to be non-null. For p = 0 the first date row is hit at once. For p = 1
		// with a first group of 7 images, 1 + 3 >= 2 gives index (2 - 1 - 1) * 3 = 0, so type 1.
		// For p = 4 the 3 image rows are skipped and the next group's date row is hit.
		int index = -1;
		int count = 0;
		for (int i = 0; i < mList.size(); i++) {
			Item item = mList.get(i);
			count++;
			if (count == p + 1) {
				break;
			}

			List<Image> m = item.mImageList;
			if (m != null) {
				int size = m.size();
				int rows = size / 3 + (size % 3 > 0 ? 1 : 0);
				if (count + rows >= p + 1) {
					index = ((p + 1) - count - 1) * 3;
					break;
				}
				count += rows;
			}
		}
		// A position past the last row also leaves index at -1 and is reported as a date row.
		return index >= 0 ? 1 : 0;
	}

	@Override
	public Object getItem(int pos) {
		// No row object is exposed. bindItemView works out each row's content from the position
		// itself.
		return null;
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	public List<Item> getList() {
		return mList;
	}

    public OnDownloadItemClickListener getOnDownloadItemClickListener() {
        return downloadItemClickListener;
    }

	@Override
	public View getView(int p, View convertView, ViewGroup parent) {
		try {
			// The positional arguments are boxed into an Object array for the join point.
			JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(p), convertView, parent});
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The order this, position, convertView, parent, join point must match the indexes
			// that ListViewAdapter$AjcClosure1.run reads. The row view is built only if the
			// interceptor runs that closure.
			Object[] state = {this, Conversions.intObject(p), convertView, parent, point};
			return (View) interceptor.hookOnListViewItem(new ListViewAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows any Throwable from the interceptor unchanged, checked or not.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, date rows and image rows. The ListView therefore recycles each kind
		// separately and only passes back a convertView of the matching kind.
		return 2;
	}

	public void setList(List<Item> list) {
		this.mList = list;
	}

    public void setOnDownloadItemClickListener(OnDownloadItemClickListener listener){
        this.downloadItemClickListener = listener;
    }


    public void setOnImageClickListener(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * For a date row only day is filled. For an image row only the three cell containers are
     * filled.
     */
    public static class ViewHolder {
		public TextView day;
		public RelativeLayout temRl;
		public RelativeLayout temR2;
		public RelativeLayout temR3;
	}

	/**
	 * 分割长度为八的字符串
	 * @param date
	 * 		日期字符串，长度为8
	 * @return
	 * 		字符串如格式为YYYY.MM.DD，长度不为8时返回null
	 */
	public final String formatDate(String date) {
		// An eight-character input is split 4, 2, 2 and joined with dots. Any other length yields
		// null, which setText then shows as empty text.
		if(date.length() == 8) {
			String y = (String) date.subSequence(0, 4);
			String m = date.substring(4, 6);
			String d = date.substring(6,8);
			return y + "." + m + "." + d;
		}
		
		return null;
	}

	// 每组先占一行日期，之后每行三张图片；index为该行第一张图片的下标，日期行为-1
    public static final View bindItemView(ListViewAdapter adapter, int p, View v, ViewGroup parent, JoinPoint point) {
        // Unlike getItemViewType, the group's rows are added to count before the test, so the row
        // inside the group is recovered by adding them back. With one group of 7 images (3 rows)
        // and p = 3, count becomes 1 then 4. Since 4 >= 4, index = (4 - 4 + 3 - 1) * 3 = 6, the
        // third row, which holds only image 6.
        int index = -1;
        Item item = null;
        int count = 0, size = 0;

        // item is left at the group where the loop stopped, and is the last group when p lies
        // beyond every row.
        for (int i = 0; i < adapter.mList.size(); i++) {
            item = adapter.mList.get(i);
            count++;
            if (count == p + 1) {
                index = -1;
                break;
            }

            List<Image> m = item.mImageList;
            if (m != null) {
                size = m.size();
                count += (size / 3 + (size % 3 > 0 ? 1 : 0));
                if (count >= p + 1) {
                    index = ((p + 1) - count + (size / 3 + (size % 3 > 0 ? 1 : 0)) - 1) * 3;
                    break;
                }
            }
        }

        ViewHolder holder;
        // A new view is inflated with the layout for this row's kind and tagged with its holder. A
        // recycled view gets its holder back from its tag.
        if (v == null) {
            holder = new ViewHolder();
            View view = null;
            if (index >= 0) {
                view = LayoutInflater.from(adapter.context).inflate(R.layout.images_manager_infoitem, parent, false);
                holder.temRl = (RelativeLayout) view.findViewById(R.id.imageview_layout1);
                holder.temRl.setLayoutParams(adapter.itemLayoutParams);

                holder.temR2 = (RelativeLayout) view.findViewById(R.id.imageview_layout2);
                holder.temR2.setLayoutParams(adapter.itemLayoutParams);

                holder.temR3 = (RelativeLayout) view.findViewById(R.id.imageview_layout3);
                holder.temR3.setLayoutParams(adapter.itemLayoutParams);

                //为三张图片设置点击事件
                if(adapter.imageClickListener != null){
                    // These listeners are attached only when a row is inflated. A listener set
                    // later reaches only rows inflated after that point.
                    holder.temRl.findViewById(R.id.imageview1).setOnClickListener(adapter.imageClickListener);
                    holder.temR2.findViewById(R.id.imageview1).setOnClickListener(adapter.imageClickListener);
                    holder.temR3.findViewById(R.id.imageview1).setOnClickListener(adapter.imageClickListener);
                }

            } else {
                view = LayoutInflater.from(adapter.context).inflate(R.layout.images_manager_dateitem, parent, false);
                holder.day = (TextView) view.findViewById(R.id.day);
            }
            view.setTag(holder);
            v = view;
        } else {
            holder = (ViewHolder) v.getTag();
        }

        v.setId(p);

        // Each of the three cells gets its image, or null once the group runs out, and a null
        // image hides that cell. With 7 images, the last row gets image 6 and two nulls.
        if (item != null && index >= 0) {
            size = item.mImageList.size();
            adapter.bindImage((size > index) ? item.mImageList.get(index) : null, holder.temRl, item);
            adapter.bindImage((size > (index + 1)) ? item.mImageList.get(index + 1) : null, holder.temR2, item);
            adapter.bindImage((size > (index + 2)) ? item.mImageList.get(index + 2) : null, holder.temR3, item);

        } else if (holder != null && item != null) {
            // A date row shows the group's mName reformatted. tv is null-checked for a holder that
            // carries no date label.
            String date = adapter.formatDate(item.mName);
            TextView tv = holder.day;
            if (tv != null) {
                tv.setText(date);
            }
        }
        return v;
    }

	public final void bindImage(final Image image, View root, final Item item) {
		// root must be one of the image cell containers, because all child views are looked up by
		// id inside it.
		AlertImageView iv = (AlertImageView) root.findViewById(R.id.imageview1);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		final ImageView watermark = (ImageView) root.findViewById(R.id.video_file_watermark1);
        View llyDownload = root.findViewById(R.id.llyDownload1);
        View imgRetry = root.findViewById(R.id.imgRetry1);
        TextView tvDownloadInfo = (TextView)root.findViewById(R.id.tvDownloadInfo1);
        final EZRoundProgressBar  pbDownload = (EZRoundProgressBar)root.findViewById(R.id.pbRound1);

        // Cancels any Glide or AlertImageLoader request still tied to this recycled view and drops
        // its bitmaps, so an earlier image's load is not left pending on the reused cell.
        if(iv != null){
            Glide.with(context).clear(iv);
            AlertImageLoader.getINSTANCE().clear(iv);
            iv.setImageBitmaps(null);
        }

		if (image != null) {
            root.setVisibility(View.VISIBLE);
            // The download task is looked up by the image's big-image path. Null means there is no
            // task, and the download overlay is hidden.
            final TaskBean bean = downloadHelper.getTaskBean(image.getBigImagePath());
			iv.setTag(R.id.tag_key_bitmap, image.getThumbnailsPath());
			// Type 2 images are loaded by AlertImageLoader from the big-image file. A load failure
			// falls back to the default cover, and a decrypt failure shows lock_bg. Other types
			// load the thumbnail file through the shared Glide builder.
			if (image.getType() == 2){
				AlertImageLoader.getINSTANCE().loadCachedFile(iv, new File(image.getBigImagePath()), new AlertImageLoader.AlertImageLoaderListener() {
					@Override
					public void onLoadFail(AlertImageView alertImageView, String cacheKey) {
						alertImageView.setImageResource(R.drawable.default_cover_01);
					}

					@Override
					public void onLoadSuccess(AlertImageView alertImageView, String cacheKey, Map<String, Bitmap> bitmaps) {

					}

					@Override
					public void onDecryptFail(AlertImageView view, String res, String devSerial) {
						if(getContext(ListViewAdapter.this) != null && view != null){
							Glide.with(getContext(ListViewAdapter.this)).load(R.drawable.lock_bg).into(view);
						}
					}
				});
			}else{
				mRequestBuilder
						.load("file://" + image.getThumbnailsPath())
						.into(iv);
			}

            iv.setVisibility(View.VISIBLE);
            // The watermark shows only for type 1, unless a download task overrides it below.
            watermark.setVisibility(image.getType() == 1? View.VISIBLE : View.INVISIBLE);

            //存在下载任务
            if(bean != null){
                // With a task, the watermark is hidden and shown again only for state 3, where the
                // overlay is hidden. Ring and text colors are reset to white on every bind because
                // state 5 tints them gray, and a recycled cell would otherwise keep the gray.
                watermark.setVisibility(View.INVISIBLE);
                root.setTag(bean.getFilePath());
                LogUtil.debugLog("ListViewAdapter","bean.getFilePath()"+bean.getFilePath());
                pbDownload.setCricleColor(context.getResources().getColor(R.color.white));
                pbDownload.invalidate();
                tvDownloadInfo.setTextColor(context.getResources().getColor(R.color.white));

                if(bean.getState() == 3){
                    llyDownload.setVisibility(View.GONE);
                    watermark.setVisibility(View.VISIBLE);
                }else if(bean.getState() == 1){
                    llyDownload.setVisibility(View.VISIBLE);
                    pbDownload.setVisibility(View.VISIBLE);
                    imgRetry.setVisibility(View.GONE);
                    // Percentage of bytes done: 512 of 2048 gives 25. A zero file size gives 0
                    // instead of dividing by zero.
                    int progress = (int)(bean.getCloudFile().getFileSize() != 0 ? bean.getCompleteSize()*1.f /bean.getCloudFile().getFileSize()*100 : 0) ;
                    pbDownload.setProgress(progress);
                    tvDownloadInfo.setText(R.string.dowloading);
                }else if (bean.getState() == 5){
                    // State 5 shows an empty gray ring with the waiting text.
                    llyDownload.setVisibility(View.VISIBLE);
                    imgRetry.setVisibility(View.GONE);
                    pbDownload.setVisibility(View.VISIBLE);
                    tvDownloadInfo.setText(R.string.wait_to_download);

                    pbDownload.setProgress(0);
                    pbDownload.setCricleColor(context.getResources().getColor(R.color.upgrade_gray));
                    pbDownload.invalidate();
                    tvDownloadInfo.setTextColor(context.getResources().getColor(R.color.upgrade_gray));
                } else{
                    // Any other state shows the retry icon in place of the ring.
                    llyDownload.setVisibility(View.VISIBLE);
                    imgRetry.setVisibility(View.VISIBLE);
                    pbDownload.setVisibility(View.GONE);
                    tvDownloadInfo.setText(R.string.dowload_failed);
                }

                // Listeners are set again on each bind so they capture this cell's bean, image and
                // item. Both long-press paths call onClick, and a tap on retry goes through
                // ListViewAdapter$3 to onRetry.
                llyDownload.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        ListViewAdapter.this.downloadItemClickListener.onClick(bean , image ,item);
                        return true;
                    }
                });


                imgRetry.setOnClickListener(new ListViewAdapter$3(this, bean));
                imgRetry.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        ListViewAdapter.this.downloadItemClickListener.onClick(bean , image ,item);
                        return true;
                    }
                });
            }else{
                llyDownload.setVisibility(View.GONE);
                // An empty tag marks a cell with no download task, replacing any file path left
                // from an earlier bind.
                root.setTag("");
            }
		} else {
			// A null image hides the whole cell and clears the image view's tag and bitmap.
			root.setVisibility(View.GONE);
			iv.setVisibility(View.INVISIBLE);
			watermark.setVisibility(View.INVISIBLE);
			iv.setTag(null);
			iv.setImageBitmap(null);
		}
	}

    /**
     * Throws the given Throwable unchanged. T is erased, so checked exceptions pass through
     * without being declared or wrapped. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
