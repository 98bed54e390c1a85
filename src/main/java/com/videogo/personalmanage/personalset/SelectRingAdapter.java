/*
 * List adapter that shows every ringtone on the device by title and tracks one selected row in
 * index. The constructor loads titles and URIs from RingtoneManager into two parallel lists, then
 * preselects the title it was given. getView passes row building through YsUserActionInterceptor's
 * list-item hook, using a closure whose run calls bindItemView. Each row gets a
 * SelectRingAdapter$1 listener that updates index, refreshes the list and plays that ringtone
 * through the push UI service. getSelectedItem and getSelectedUri read back the choice and return
 * "" when nothing is selected.
 */
package com.videogo.personalmanage.personalset;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.personalmanage.R;
import com.videogo.xrouter.navigator.PushUiNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectRingAdapter extends BaseAdapter {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * ringList and ringURIList are parallel: the same index holds one ringtone's title and its
     * URI.
     */
    public List<String> ringList;
    public List<String> ringURIList;
    public Cursor cursor;
    public RingtoneManager rm;
    public Context context;
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no row is selected. It stays -1 when the name passed to the constructor matches no
     * title.
     */
    public int index = -1;

    public SelectRingAdapter(Context context, String ring) {
        this.context = context;
        // getRing must run first because it creates ringList; before that, selectByName sees null
        // and selects nothing.
        getRing();
        selectByName(ring);
    }

    @Override
    public int getCount() {
        return ringList.size();
    }

    @Override
    public Object getItem(int position) {
        return ringList.get(position);
    }

    public void getRing() {
        ringList = new ArrayList<String>();
        ringURIList = new ArrayList<String>();

        rm = new RingtoneManager(context);
        rm.setType(RingtoneManager.TYPE_ALL);
        cursor = rm.getCursor();
        // On an empty cursor moveToFirst returns false, which leaves both lists empty and makes
        // getCount 0.
        if (cursor.moveToFirst())
            do {
                ringList.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));// 获取铃声名称
                // getRingtoneUri takes the cursor's current position, so each URI lands at the
                // same index as its title.
                ringURIList.add(rm.getRingtoneUri(cursor.getPosition()).toString());// 获取铃声uri
            } while (cursor.moveToNext());
    }

    public String getSelectedItem() {
        // The bounds check turns both the -1 "no selection" value and a stale out-of-range index
        // into "".
        if (index >= 0 && index < ringList.size()) {
            return ringList.get(index);
        }
        return "";
    }

    public String getSelectedUri() {
        if (index >= 0 && index < ringURIList.size()) {
            return ringURIList.get(index);
        }
        return "";
    }

    public ViewHolder mHodler;

    static {
        ajc$preClinit();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids do not tell rows apart.
        return 0;
    }

    // The item view is built in bindItemView, wrapped by the user action interceptor
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed so it fits the Object array that the closure later unpacks.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new SelectRingAdapter$AjcClosure1(
                    new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint
                    }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void stopPlay() {
        // Stops playback through the same push UI service that the row listener uses to play.
        XRouter.getRouter().create(PushUiNavigator.class).getPushUiService().stop();
    }

    public final void selectByName(String name) {
        // A null or empty name leaves index unchanged. With duplicate titles the first match wins:
        // for titles [A, B, A], "A" gives index 0.
        if (ringList != null && !TextUtils.isEmpty(name)) {
            for (int cursor = 0; cursor < ringList.size(); ++cursor) {
                if (ringList.get(cursor).equals(name)) {
                    this.index = cursor;
                    break;
                }
            }
        }
    }

    /**
     * Holds a row's two child views and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {

        public TextView nameText;
        public ImageView selectImage;

        public ViewHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.ring_name);
            selectImage = (ImageView) view.findViewById(R.id.ring_select_img);
        }
    }

    public static final View bindItemView(SelectRingAdapter selectRingAdapter, final int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        // A new row is inflated without a parent and gets a fresh holder. A recycled row reuses
        // the holder from its tag. mHodler is overwritten on every bind, so it only refers to the
        // last row bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(selectRingAdapter.context).inflate(
                    R.layout.select_ring_tone_item, null);
            selectRingAdapter.mHodler = new ViewHolder(convertView);
            convertView.setTag(selectRingAdapter.mHodler);
        } else {
            selectRingAdapter.mHodler = (ViewHolder) convertView.getTag();
        }

        // Only the row matching index shows the tick. With index 2, row 2 is VISIBLE and all
        // others are GONE, which also frees their space.
        if (selectRingAdapter.index == position) {
            selectRingAdapter.mHodler.selectImage.setVisibility(View.VISIBLE);
        } else {
            selectRingAdapter.mHodler.selectImage.setVisibility(View.GONE);
        }

        selectRingAdapter.mHodler.nameText.setText(selectRingAdapter.ringList.get(position));

        // A new listener is attached on every bind and replaces the one on a recycled view, so a
        // reused row reports its current position.
        convertView.setOnClickListener(new SelectRingAdapter$1(selectRingAdapter, position));

        return convertView;
    }

    public static void ajc$preClinit() {
        // Describes getView as the join point. It runs from the static initializer, so ajc$tjp_0
        // is set before any getView call.
        Factory factory = new Factory("SelectRingAdapter.java", SelectRingAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.personalmanage.personalset.SelectRingAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 96);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
