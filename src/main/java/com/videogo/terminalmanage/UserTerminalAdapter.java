/*
 * Backs a list of terminals in which, in edit mode, tapping a row toggles it in checkedTerminals.
 * getCheckedSigns turns that selection into a comma-separated id string, and deleteCheckedTerminal
 * removes it from the list. Rows read editMode and the selection each time they are drawn. Callers
 * therefore need notifyDataSetChanged after setEditMode or deleteCheckedTerminal, while the tap
 * handler calls it itself.
 */
package com.videogo.terminalmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.videogo.model.v3.user.Terminal;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户终端列表适配器：每行一个登录过的终端，编辑模式下可勾选要删除的终端
 */
public class UserTerminalAdapter extends BaseAdapter {

    /**
     * 终端勾选变化的回调
     */
    public interface OnUserTerminalCheckedListener {
        void onUserTerminalChecked(Terminal terminal);
    }

    public Context context;
    public List<Terminal> terminals;
    public OnUserTerminalCheckedListener listener;
    public boolean editMode;
    /**
     * contains, remove and removeAll on this selection all compare with Terminal.equals.
     */
    public List<Terminal> checkedTerminals = new ArrayList<Terminal>();

    public UserTerminalAdapter(Context context, List<Terminal> terminals, OnUserTerminalCheckedListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0. A given list is kept as is, so
        // deleteCheckedTerminal changes the caller's list in place.
        this.terminals = terminals != null ? terminals : new ArrayList<Terminal>();
        this.listener = listener;
    }

    /**
     * 进入或退出编辑模式，退出时清除勾选
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            checkedTerminals.clear();
        }
    }

    public int getCheckedNum() {
        return checkedTerminals.size();
    }

    /**
     * 勾选的终端 id，以逗号分隔
     */
    public String getCheckedSigns() {
        StringBuilder signs = new StringBuilder();
        for (Terminal terminal : checkedTerminals) {
            // For example, ids 3 and 7 checked in that order give "3,7", and no checked terminals
            // give an empty string.
            if (signs.length() > 0) {
                signs.append(',');
            }
            signs.append(terminal.getId());
        }
        return signs.toString();
    }

    /**
     * 删除成功后从列表中移除勾选的终端
     */
    public void deleteCheckedTerminal() {
        terminals.removeAll(checkedTerminals);
        checkedTerminals.clear();
    }

    @Override
    public int getCount() {
        return terminals.size();
    }

    @Override
    public Terminal getItem(int position) {
        return terminals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_terminal_item, parent, false);
        }
        final Terminal terminal = terminals.get(position);
        ((TextView) convertView.findViewById(R.id.user_terminal_name)).setText(terminal.getName());
        ((TextView) convertView.findViewById(R.id.user_terminal_time)).setText(terminal.getLastLoginTime());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.user_terminal_check);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Recycled rows are reset from the selection every time.
        checkBox.setChecked(checkedTerminals.contains(terminal));
        // Outside edit mode the listener is cleared, since a recycled row may still carry one from
        // edit mode.
        convertView.setOnClickListener(editMode ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the terminal was not checked, so one tap toggles it
                // either way.
                if (!checkedTerminals.remove(terminal)) {
                    checkedTerminals.add(terminal);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onUserTerminalChecked(terminal);
                }
            }
        } : null);
        return convertView;
    }
}
