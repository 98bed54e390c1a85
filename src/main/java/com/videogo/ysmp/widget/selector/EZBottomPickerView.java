/*
 * A bottom wheel picker dialog that shows up to three columns of strings taken from a JSON array.
 * The constructor only stores settings. onCreate then runs initData, which parses the data and
 * applies the default selection, and initWheels, which builds adapters from the resulting lists
 * and wires the listeners. In nested mode (dataMode 0), the lists of later columns are looked up
 * in dataMap by the entry chosen in the previous column, and they are reloaded when the first or
 * second wheel changes. In any other mode each column is filled on its own. The confirm listener
 * in EZBottomPickerView$3 reads the lists back through the static getters.
 */
package com.videogo.ysmp.widget.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.ysmp.R;
import com.videogo.ysmp.widget.selector.wheel.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EZBottomPickerView extends BaseSelectDialog {

    /**
     * Entries shown by each wheel. In nested mode, secondList and thirdList are replaced whenever
     * an earlier column's choice changes.
     */
    public List<String> firstList;
    public List<String> secondList;
    public List<String> thirdList;
    /**
     * In nested mode, maps the key of every non-final column, at every level, to the entries of
     * the next column.
     */
    public Map<String, List<String>> dataMap;

    public ArrayWheelAdapter<String> firstAdapter;
    public ArrayWheelAdapter<String> secondAdapter;
    public ArrayWheelAdapter<String> thirdAdapter;

    public String pickerTitle;
    public String pickerSubTitle;
    public JSONArray jsonData;
    public String[] defaultSelection;
    /**
     * 0 selects nested parsing and dependent columns; any other value selects flat parsing with
     * fixed columns.
     */
    public int dataMode;
    /**
     * Number of columns used: 2 hides wheel3, 1 hides wheel2 and wheel3.
     */
    public int columnCount;
    public OnItemSelectListener listener;
    public boolean cyclic;



    public EZBottomPickerView(@NonNull Context context, boolean cyclic, String title, String subTitle, int dataMode, int columnCount,
                              String[] defaultSelection,
                              JSONArray jsonData,
                              OnItemSelectListener listener) {
        // Only stores the arguments. The lists stay null until onCreate runs initData.
        super(context);
        this.pickerTitle = title;
        this.pickerSubTitle = subTitle;
        this.dataMode = dataMode;
        this.columnCount = columnCount;
        this.defaultSelection = defaultSelection;
        this.jsonData = jsonData;
        this.listener = listener;
        this.cyclic = cyclic;
        dataMap = new HashMap<>();
    }

    // 供确认按钮点击处理使用的静态访问方法
    public static int getColumnCount(EZBottomPickerView view) {
        return view.columnCount;
    }

    public static List<String> getSecondList(EZBottomPickerView view) {
        return view.secondList;
    }

    public static List<String> getFirstList(EZBottomPickerView view) {
        return view.firstList;
    }

    public static List<String> getThirdList(EZBottomPickerView view) {
        return view.thirdList;
    }

    public static OnItemSelectListener getListener(EZBottomPickerView view) {
        return view.listener;
    }

    /**
     * onSelect gets one string per used column, in column order, with null for an empty column.
     */
    public interface OnItemSelectListener extends OnSelectListener {

        void onSelect(EZBottomPickerView view, String[] selected);
    }

    // 递归解析嵌套数据：最后一列为字符串数组，其余各列的键映射到下一列的数据
    private List<String> initMap(JSONArray jsonArray, int index) {
        if (jsonArray == null || jsonArray.length() < 1) {
            return new ArrayList<>();
        }

        // Reached only when columnCount is 0 on the first call, since recursion stops at the last
        // column; it yields an empty list.
        if (index == columnCount) {
            return new ArrayList<>();
        }

        List<String> itemList = new ArrayList<>();

        // Example with columnCount 2 and [{"A":["a1","a2"]},{"B":["b1"]}]: index 0 returns [A, B]
        // and stores A→[a1, a2] and B→[b1], while index 1 reads the plain strings.
        if (index == columnCount - 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                itemList.add(jsonArray.optString(i));
            }
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element of a non-final level is expected to be a JSON object.
                JSONObject tempJson = jsonArray.optJSONObject(i);
                Iterator<String> iterator = tempJson.keys();
                // An object may hold several keys; each becomes its own entry, in the object's key
                // iteration order.
                while (iterator.hasNext()) {
                    String tempKey = iterator.next();
                    JSONArray tempValue = tempJson.optJSONArray(tempKey);
                    // A missing or non-array value gives null, for which the recursive call stores
                    // an empty list.
                    dataMap.put(tempKey, initMap(tempValue, index + 1));
                    itemList.add(tempKey);
                }
            }
        }
        return itemList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initWheels();
    }

    /**
     * 根据给定的值设置各列的选中项，找不到时选中第一项
     *
     * @param selected
     */
    @Override
    public void setSelected(String[] selected) {
        // Each index starts at 0, so a null, short or unmatched selection picks the first item of
        // that column.
        int month1 = 0, month2 = 0, month3 = 0;

        if (selected != null && selected.length > 0 && firstList.contains(selected[0])) {
            month1 = firstList.indexOf(selected[0]);
        }

        if (dataMode == 0) {
            if (columnCount > 1) {
                // The second column is rebuilt from the chosen first entry before selected[1] is
                // matched, so selected[1] is looked up only among that entry's children.
                secondList = firstList.isEmpty() ? new ArrayList<>() : dataMap.get(firstList.get(month1));
                // This adapter is not set on wheel2 here; the wheels get adapters built from these
                // lists in initWheels.
                secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
                if (selected != null && selected.length > 1 && secondList.contains(selected[1])) {
                    month2 = secondList.indexOf(selected[1]);
                }
            }

            if (columnCount > 2) {
                // The third column follows the second entry just chosen (month2), or is emptied
                // when the second list is empty.
                thirdList = secondList.isEmpty() ? new ArrayList<>() : dataMap.get(secondList.get(month2));
                thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                if (selected != null && selected.length > 2 && thirdList.contains(selected[2])) {
                    month3 = thirdList.indexOf(selected[2]);
                }
            }
        } else {
            // Flat lists do not depend on each other, so only the indexes are looked up.
            if (selected != null && selected.length > 1 && secondList.contains(selected[1])) {
                month2 = secondList.indexOf(selected[1]);
            }

            if (selected != null && selected.length > 2 && thirdList.contains(selected[2])) {
                month3 = thirdList.indexOf(selected[2]);
            }
        }

        // wheel2 and wheel3 are positioned even when hidden, at index 0 unless a selection
        // matched.
        wheel1.setCurrentItem(month1);
        wheel2.setCurrentItem(month2);
        wheel3.setCurrentItem(month3);
    }

    public final void initData() {
        // The lists are recreated on each call, so data from an earlier onCreate is dropped before
        // parsing.
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();

        // Empty data returns early and leaves the lists empty.
        if (jsonData == null || jsonData.length() < 1) {
            return;
        }

        if (dataMode == 0) {
            parseNestedData(jsonData);
        } else {
            parseFlatData(jsonData);
        }
        // Applied here so that, in nested mode, secondList and thirdList already follow the
        // default selection before initWheels builds adapters from them.
        setSelected(defaultSelection);
    }

    public final void initWheels() {
        // Falls back to a string resource when no title was given.
        titleTv.setText(TextUtils.isEmpty(pickerTitle) ? getContext().getText(R.string.ysmp_picker_time_title) : pickerTitle);

        if (TextUtils.isEmpty(pickerSubTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(pickerSubTitle);
        }

        // Built from the lists initData left, which in nested mode already match the default
        // selection.
        firstAdapter = new ArrayWheelAdapter<>(firstList.toArray(new String[firstList.size()]));
        secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
        thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));

        wheel1.setAdapter(firstAdapter);
        wheel2.setAdapter(secondAdapter);
        wheel3.setAdapter(thirdAdapter);

        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
        // columnCount 3 or more leaves all three wheels visible.
        if (columnCount == 2) {
            wheel3.setVisibility(View.GONE);
        } else if (columnCount == 1) {
            wheel3.setVisibility(View.GONE);
            wheel2.setVisibility(View.GONE);
        }

        // Applied again now that each wheel has its adapter.
        setSelected(defaultSelection);

        // In nested mode, a new first entry reloads column two from dataMap and resets it to 0.
        // Column three then follows the first entry of the new second list, or is emptied when
        // that list is empty.
        wheel1.addChangingListener((ywheel, oldValue, newValue) -> {
            if (columnCount > 1 && (dataMode == 0)) {
                secondList = dataMap.get(firstList.get(newValue));
                secondAdapter = new ArrayWheelAdapter<>(secondList.toArray(new String[secondList.size()]));
                wheel2.setAdapter(secondAdapter);
                wheel2.setCurrentItem(0);
            }
            if (columnCount > 2 && (dataMode == 0)) {
                thirdList = secondList.isEmpty() ? new ArrayList<>() : dataMap.get(secondList.get(0));
                thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                wheel3.setAdapter(thirdAdapter);
                wheel3.setCurrentItem(0);
            }
        });

        // Only column three changes here; wheel1 and wheel2 keep their positions.
        wheel2.addChangingListener((ywheel, oldValue, newValue) -> {
            // 根据第二列的选中项重置第三列数据
            if (columnCount > 2 && (dataMode == 0)) {
                thirdList = dataMap.get(secondList.get(newValue));
                thirdAdapter = new ArrayWheelAdapter<>(thirdList.toArray(new String[thirdList.size()]));
                wheel3.setAdapter(thirdAdapter);
                wheel3.setCurrentItem(0);
            }
        });

        // Confirm reports the selection. The cancel button and cancelling are wired by the base class.
        confirmTv.setOnClickListener(new EZBottomPickerView$3(this));
        // The same listener also receives onCanceled, because OnItemSelectListener extends
        // OnSelectListener.
        initBaseListener(listener);
    }

    public final void parseNestedData(JSONArray params) {
        // Empty input leaves firstList as initData created it; otherwise one recursive pass from
        // column 0 builds firstList and fills dataMap.
        if (params == null || params.length() < 1) {
            return;
        }
        firstList = initMap(params, 0);
    }

    // 平铺数据：第 i 个数组对应第 i 列
    public final void parseFlatData(JSONArray params) {
        if (params == null || params.length() < 1) {
            return;
        }

        // tempList holds the field lists themselves, so adding to its entries fills firstList,
        // secondList and thirdList in place.
        List<List<String>> tempList = new ArrayList<>();
        tempList.add(firstList);
        tempList.add(secondList);
        tempList.add(thirdList);

        // Example: columnCount 2 and [["a","b"],["x"]] give firstList [a, b] and secondList [x]. A
        // missing or non-array element leaves its column empty, and arrays beyond columnCount are
        // ignored.
        for (int i = 0; i < columnCount; i++) {
            JSONArray itemData = params.optJSONArray(i);
            List<String> dataList = tempList.get(i);
            if (itemData != null) {
                for (int j = 0; j < itemData.length(); j++) {
                    // optString turns numbers and other values into their text form.
                    dataList.add(itemData.optString(j));
                }
            }
        }

    }
}
