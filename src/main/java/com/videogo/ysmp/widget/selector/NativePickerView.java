/*
 * Shows one to three scroll wheels fed by a React Native array and reports the chosen strings
 * through a listener. setColumn sets how many wheels show, and setType picks between independent
 * columns (type 1) and a linked tree (type 0). setData rebuilds the value lists and adapters from
 * the array, then applies the stored selection. In tree mode, each wheel's change listener refills
 * the wheels below it from dataMap. Every wheel change goes through a delayed, debounced task that
 * passes the shared selected array to the OnSelectListener.
 */
package com.videogo.ysmp.widget.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;
import com.videogo.ysmp.R;
import com.videogo.ysmp.util.DebugToast;
import com.videogo.ysmp.widget.selector.wheel.ArrayWheelAdapter;
import com.videogo.ysmp.widget.selector.wheel.OnWheelChangedListener;
import com.videogo.ysmp.widget.selector.wheel.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativePickerView extends FrameLayout implements ReactPointerEventsView {
    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;
    /**
     * Number of visible wheels, 1 to 3 once set; starts at 0. fillColumns and initMap read this
     * many levels, so it must be set before setData.
     */
    private int column;
    private int type = 1; //数据的结构 0: tree 结构"2010":["国内","国外"]   1:array结构["国内","国外"]
    private ReadableArray data;
    /**
     * Current value of each column. setColumn reallocates it to length column, which drops earlier
     * values, and the listener receives this same array object.
     */
    private String[] selected = new String[3];
    private ArrayWheelAdapter<String> firstAdapter;
    private ArrayWheelAdapter<String> secondAdapter;
    private ArrayWheelAdapter<String> thirdAdapter;
    private List<String> firstList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();
    private List<String> thirdList = new ArrayList<>();
    private boolean cyclic = true;       //滚轮是否循环滚动
    /**
     * Tree mode only: maps each non-leaf key to its list of children, built by initMap. It is
     * never cleared, and all levels share it, so a key that appears under two parents keeps the
     * children read last.
     */
    private Map<String, List<String>> dataMap = new HashMap<>();

    private OnSelectListener onSelectListener;


    public NativePickerView(@NonNull Context context) {
        this(context, null);
    }

    public NativePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ysmp_ys_rn_piker_view, this);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
        // Tree mode: moving wheel1 loads the new item's children onto wheel2 and resets it to 0,
        // then does the same for wheel3 from that first child. This keeps lower selections inside
        // the chosen branch.
        wheel1.addChangingListener(new OnWheelChangedListener() {
            //wheel1 滚动的时候
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selected[0] = wheel.getAdapter().getItem(newValue);
                if (column > 1 && type == 0) {
                    secondList = dataMap.get(firstList.get(newValue));
                    secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
                    wheel2.setAdapter(secondAdapter);
                    wheel2.setCurrentItem(0);
                    selected[1] = wheel2.getAdapter().getItem(0);
                }
                if (column > 2 && type == 0) {
                    // wheel2 was just reset to item 0, so wheel3 is filled from the first child.
                    // An empty second list leaves wheel3 empty.
                    thirdList = secondList.isEmpty() ? new ArrayList<>() : dataMap.get(secondList.get(0));
                    thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                    wheel3.setAdapter(thirdAdapter);
                    wheel3.setCurrentItem(0);
                    selected[2] = wheel3.getAdapter().getItem(0);
                }
                notifyChanged();
            }
        });
        wheel2.addChangingListener(new OnWheelChangedListener() {
            //wheel2 滚动的时候
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selected[1] = wheel.getAdapter().getItem(newValue);
                if (column > 2 && type == 0) {
                    // The children come from the item now under wheel2, so the third column
                    // follows only the second; wheel1 is untouched.
                    thirdList = dataMap.get(secondList.get(newValue));
                    thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                    wheel3.setAdapter(thirdAdapter);
                    wheel3.setCurrentItem(0);
                    selected[2] = wheel3.getAdapter().getItem(0);
                }
                notifyChanged();
            }
        });
        wheel3.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selected[2] = wheel.getAdapter().getItem(newValue);
                notifyChanged();
            }
        });
    }

    public void setColumn(int column) {
        if (column == this.column) {
            return;
        }
        // A linked picker needs at least two columns, so the call is dropped with a debug toast
        // and column keeps its old value.
        if (column == 1 && type == 0) {
            DebugToast.show("只有一列时不能是联动的");
            return;
        }

        this.column = column;
        // The new array starts with all nulls; setSelectedState fills it on the next setData.
        if (selected.length != column) {
            selected = new String[column];
        }
        if (column == 1) {
            wheel2.setVisibility(GONE);
            wheel3.setVisibility(GONE);
        } else if (column == 2) {
            wheel2.setVisibility(VISIBLE);
            wheel3.setVisibility(GONE);
        } else if (column == 3) {
            wheel2.setVisibility(VISIBLE);
            wheel3.setVisibility(VISIBLE);
        }
    }

    public void setType(int type) {
        // Same rule as in setColumn, checked from the other side, so either call order refuses a
        // one-column tree.
        if (column == 1 && type == 0) {
            DebugToast.show("只有一列时不能是联动的");
            return;
        }
        this.type = type;
    }

    /**
     * @return always {@link PointerEvents#NONE}.
     */
    @Override
    public PointerEvents getPointerEvents() {
        return PointerEvents.NONE;
    }

    public void setData(ReadableArray array) {
        this.data = array;
        refresh();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelected(String[] selected) {
        // A wrong length or null is rejected and the previous selection stays. Accepted values
        // only reach the wheels when setData next runs rebuildWheels, so call this before setData.
        if (selected == null || selected.length != column) {
            DebugToast.show("传入的选中参数不正确");
        } else {
            this.selected = selected;
        }
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    private void refresh() {
        if (data == null || data.size() < 1) {
            return;
        }
        populate();
        // populate fills the lists first because rebuildWheels builds its adapters from them.
        rebuildWheels();
    }

    private void rebuildWheels() {
        firstAdapter = new ArrayWheelAdapter<>(firstList.toArray(new String[firstList.size()]));
        secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
        thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
        wheel1.setAdapter(firstAdapter);
        wheel2.setAdapter(secondAdapter);
        wheel3.setAdapter(thirdAdapter);
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
        // Must run last: in tree mode, populate leaves secondList and thirdList empty, and
        // setSelectedState replaces the wheel2 and wheel3 adapters with the branch of the chosen
        // first item.
        setSelectedState(selected);
    }

    private void populate() {
        if (data == null || data.size() < 1) {
            return;
        }
        firstList.clear();
        secondList.clear();
        thirdList.clear();
        // Tree data is parsed recursively into dataMap; array data is copied column by column.
        if (type == 0) {
            loadTree(data);
        } else {
            fillColumns(data);
        }
    }


    /**
     * 延迟回调,等各滚轮的联动更新完成后再通知选中结果
     */
    private void notifyChanged() {
        // Removing the pending task before posting means a burst of changes within 200 ms, such as
        // wheel1's cascade, reports once with the final values.
        getHandler().removeCallbacks(notifyTask);
        getHandler().postDelayed(notifyTask, 200);
    }

    private Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            if (onSelectListener != null) {
                // Hands over the live selected array, which later wheel moves keep writing into.
                onSelectListener.onSelect(selected);
            }
        }
    };

    /**
     * Expects one string array per column, e.g. [["国内","国外"],["a","b"]] with column 2. Item i is
     * appended into the i-th field list in place, a null item leaves that column empty, and items
     * beyond column are ignored.
     */
    private void fillColumns(ReadableArray array) {
        if (array == null || array.size() < 1) {
            return;
        }
        List<List<String>> lists = new ArrayList<>();
        lists.add(firstList);
        lists.add(secondList);
        lists.add(thirdList);
        for (int i = 0; i < column; i++) {
            ReadableArray subArray = array.getArray(i);
            List<String> list = lists.get(i);
            if (subArray != null) {
                final int len = subArray.size();
                for (int j = 0; j < len; j++) {
                    list.add(subArray.getString(j));
                }
            }
        }
    }

    //初始化数据
    private void loadTree(ReadableArray array) {
        if (array == null || array.size() < 1) {
            return;
        }
        // Replaces firstList with a new list; the lower lists are filled from dataMap later, in
        // setSelectedState.
        firstList = initMap(array, 0);
        if (selected == null) {
            selected = new String[column];
            selected[0] = firstList.get(0);
            if (column > 1) {
                selected[1] = dataMap.get(selected[0]).get(0);
            }
            if (column > 2) {
                selected[2] = dataMap.get(selected[1]).get(0);
            }
        }
    }

    /**
     * Returns the keys at depth index and records each key's children in dataMap. Example, column
     * 2: [{"2010":["国内","国外"]}] gives key "2010" at index 0, then recurses at index 1 (the last
     * level) to read ["国内","国外"] as strings. The result is dataMap "2010"→["国内","国外"], and the
     * call returns ["2010"].
     */
    private List<String> initMap(ReadableArray array, int index) {
        try {
            // index equal to column is below the last visible level, so any deeper data is not
            // read.
            if (array == null || array.size() < 1 || index == column) {
                return new ArrayList<>();
            }
            List<String> list = new ArrayList<>();
            //多加个判断防止最后一级也是对象
            if (index == column - 1) {
                for (int i = 0; i < array.size(); i++) {
                    list.add(array.getString(i));
                }
                return list;
            }
            for (int i = 0; i < array.size(); i++) {
                ReadableMap map = array.getMap(i);
                ReadableMapKeySetIterator it = map.keySetIterator();
                while (it.hasNextKey()) {
                    String key = it.nextKey();

                    ReadableArray value = map.getArray(key);

                    // Children are parsed before the key is added, so dataMap holds every branch
                    // once the top-level call returns.
                    dataMap.put(key, initMap(value, index + 1));
                    list.add(key);
                }

            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Turns the requested strings into wheel indexes, using 0 for any value not found. Example:
     * firstList ["2010","2011"], request ["2011","国外"], and dataMap "2011"→["国内","国外"] give
     * firstSelected 1, then secondList ["国内","国外"] and secondSelected 1.
     */
    public void setSelectedState(String[] selectedArray) {
        int firstSelected = 0;
        int secondSelected = 0;
        int thirdSelected = 0;
        if (selectedArray != null && selectedArray.length > 0) {
            if (firstList.contains(selectedArray[0])) {
                firstSelected = firstList.indexOf(selectedArray[0]);
            }
        }
        if (type == 0) {
            if (column > 1) {
                // In tree mode, the second list is always the branch of the resolved first item,
                // so a second value from another branch falls back to 0.
                secondList = dataMap.get(firstList.get(firstSelected));
                secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
                if (selectedArray != null && selectedArray.length > 1) {
                    if (secondList.contains(selectedArray[1])) {
                        secondSelected = secondList.indexOf(selectedArray[1]);
                    }
                }
                wheel2.setAdapter(secondAdapter);
            }
            if (column > 2) {
                thirdList = secondList.isEmpty() ? new ArrayList<>() : dataMap.get(secondList.get(secondSelected));
                thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                if (selectedArray != null && selectedArray.length > 2) {
                    if (thirdList.contains(selectedArray[2])) {
                        thirdSelected = thirdList.indexOf(selectedArray[2]);
                    }
                }
                wheel3.setAdapter(thirdAdapter);
            }
        } else {
            // In array mode the lists are independent, so each value is looked up only in its own
            // column.
            if (selectedArray != null && selectedArray.length > 1) {
                if (secondList.contains(selectedArray[1])) {
                    secondSelected = secondList.indexOf(selectedArray[1]);
                }
            }
            if (selectedArray != null && selectedArray.length > 2) {
                if (thirdList.contains(selectedArray[2])) {
                    thirdSelected = thirdList.indexOf(selectedArray[2]);
                }
            }
        }

        wheel1.setCurrentItem(firstSelected);
        wheel2.setCurrentItem(secondSelected);
        wheel3.setCurrentItem(thirdSelected);
        // Writes the resolved values back, so selected matches the wheels; a column with an empty
        // list gets null.
        selected[0] = firstList.isEmpty() ? null : firstList.get(firstSelected);
        if (column > 1) {
            selected[1] = secondList.isEmpty() ? null : secondList.get(secondSelected);
        }
        if (column > 2) {
            selected[2] = thirdList.isEmpty() ? null : thirdList.get(thirdSelected);
        }
    }

    public interface OnSelectListener {
        void onSelect(String[] selected);
    }
}
