/*
 * Binds a device's storage entries to list rows that show a name with capacity, a state, a health
 * level and a format button. The constructor and setmValues sort entries so that empty names come
 * first and the rest follow by name, and both work on the one list the constructor received.
 * onBindViewHolder gives a closure to a user-action interceptor, which calls the static bindItem
 * to fill the row and attach the $4 click listener. That listener calls back into the static
 * forwarders here to choose between the listener callback and two lazily built blacklist dialogs.
 * All status, health and blacklist data come from deviceInfo.
 */
package com.videogo.devicesetting.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.model.v3.device.TfBlackListStatus;
import com.videogo.util.WebUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Storage}.
 */
public class DiskItemRecyclerViewAdapter extends RecyclerView.Adapter<DiskItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Receives reported storages: true from a format tap that passes the blacklist checks, false
     * from the warn dialog's positive button.
     */
    public DiskStateListFragment.OnListFragmentInteractionListener listener;
    /**
     * Built on first use and reused for every later danger dialog.
     */
    public EZDialog blacklistDialog;
    public EZDialog warnDialog;
    /**
     * The storage that the warn dialog's positive button reports. It is refreshed on each show
     * because the dialog and its buttons are built only once.
     */
    private Storage warnStorage;
    /**
     * Labels indexed by a storage's status value, 0 to 3, and looked up in bindItem.
     */
    public String[] stateTexts = null;
    /**
     * Shared by every row whose health index is below 10; built once in the constructor.
     */
    public SpannableString badHealthText;
    /**
     * Blacklist levels: index 0 is the level that gives the danger dialog, and index 1 is the
     * level from which the warn dialog shows.
     */
    public static final int[] levelThresholds = new int[] {1, 2};
    public DeviceInfo deviceInfo;
    /**
     * The caller's own list. It is sorted in place, and setmValues later clears and refills it, so
     * the caller sees the same changes.
     */
    public final List<Storage> mStorages;

    public Context context;

    public DiskItemRecyclerViewAdapter(Context context, List<Storage> items, DeviceInfo deviceInfo) {
        // Sorts the caller's list in place. Items whose names are empty go first; otherwise items
        // are ordered by name.
        Collections.sort(items, new Comparator<Storage>() {
            @Override
            public int compare(Storage o1, Storage o2) {
                return TextUtils.isEmpty(o1.getName()) ? (TextUtils.isEmpty(o2.getName()) ? 0 : -1)
                    : TextUtils.isEmpty(o2.getName()) ? 1 : o1.getName().compareTo(o2.getName());
            }
        });
        mStorages = items;
        this.context = context;
        this.deviceInfo = deviceInfo;
        stateTexts = new String[] {context.getString(R.string.sd_normal_tip), context.getString(R.string.error),
            context.getString(R.string.storage_unformatted), context.getString(R.string.formatting_sd_card_fragment)};
        badHealthText =
            new SpannableString(context.getString(R.string.device_setting_bad_health));
        // The span covers the last five characters of the string, and a tap opens the buy page
        // with the adapter's context.
        badHealthText
            .setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebUtil.openBuySdcardStorePage1(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.c1));    //点击字体颜色
                    ds.setUnderlineText(true);       //是否显示下划线
                }
            }, badHealthText.length() - 5, badHealthText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(DiskStateListFragment.OnListFragmentInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Null input is ignored. The new list is sorted with the constructor's ordering, then copied
     * into mStorages rather than replacing it, and every row is redrawn.
     */
    public void setmValues(List<Storage> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<Storage>() {
            @Override
            public int compare(Storage o1, Storage o2) {
                return TextUtils.isEmpty(o1.getName()) ? (TextUtils.isEmpty(o2.getName()) ? 0 : -1)
                    : TextUtils.isEmpty(o2.getName()) ? 1 : o1.getName().compareTo(o2.getName());
            }
        });
        mStorages.clear();
        mStorages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fragment_disk_state_item, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Describes onBindViewHolder's execution for the join point made on each bind; the static
     * initializer fills it before any binding.
     */
    public static JoinPoint.StaticPart bindViewHolderPoint = null;
    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DiskItemRecyclerViewAdapter.java", DiskItemRecyclerViewAdapter.class);
        bindViewHolderPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.devicesetting.storage.DiskItemRecyclerViewAdapter", "com.videogo.devicesetting.storage.DiskItemRecyclerViewAdapter$ViewHolder:int", "holder:position", "", "void"), 97);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // The position is boxed so that the join point and the closure can carry it as an
            // Object.
            JoinPoint joinPoint = Factory.makeJP(bindViewHolderPoint, this, this, holder, Conversions.intObject(position));
            final YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnRecyclerViewItem(new DiskItemRecyclerViewAdapter$AjcClosure1(new Object[]{this, holder, Conversions.intObject(position),
                    joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor are rethrown as they are, because
            // onBindViewHolder cannot declare any.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Fills one row from mStorages.get(i). The capacity from getDiskCapacityByIndex is divided by
     * 1024 and rounded: 30000 gives 29 and a size suffix, while 500 rounds to 0 and leaves no
     * suffix. When the list holds a single storage, the row uses the generic storage label instead
     * of the storage's name.
     */
    public static final void bindItem(DiskItemRecyclerViewAdapter adapter, final ViewHolder holder, int i, JoinPoint joinPoint) {
        holder.mItem = adapter.mStorages.get(i);
        Integer index = Integer.valueOf(adapter.mStorages.get(i).getIndex());
        String sizeText = "";
        // Capacity is used only when status info and optionals exist and the value is not
        // negative.
        if (adapter.deviceInfo.getStatusInfo() != null && adapter.deviceInfo.getStatusInfo().getOptionals() != null && adapter.deviceInfo.getStatusInfo().getOptionals().getDiskCapacityByIndex(index.intValue()) >= 0) {
            int round = Math.round(((float) adapter.deviceInfo.getStatusInfo().getOptionals().getDiskCapacityByIndex(index.intValue())) / 1024.0f);
            if (round > 0) {
                sizeText = adapter.context.getString(R.string.sd_card_total_size, Integer.valueOf(round));
            }
        }
        if (adapter.mStorages.size() == 1) {
            StringBuffer stringBuffer = new StringBuffer(adapter.context.getString(R.string.storage));
            stringBuffer.append(sizeText);
            holder.name.setText(stringBuffer);
        } else {
            StringBuffer nameBuffer = new StringBuffer(adapter.mStorages.get(i).getName());
            nameBuffer.append(sizeText);
            holder.name.setText(nameBuffer);
        }
        Integer status = Integer.valueOf(adapter.mStorages.get(i).getStatus());
        // Status values outside 0 to 3 skip setText, so the row keeps whatever state text it
        // showed before.
        if (status.intValue() >= 0 && status.intValue() < adapter.stateTexts.length) {
            holder.state.setText(adapter.stateTexts[status.intValue()]);
        }
        DeviceStatusOptionals optionals = adapter.deviceInfo.getStatusInfo() != null
                ? adapter.deviceInfo.getStatusInfo().getOptionals() : null;
        // Null optionals hide the health row. Whether the row shows and the level shown both come
        // from this storage's own index.
        if (optionals == null || optionals.getDiskHealthIndex(adapter.mStorages.get(i).getIndex()) < 0) {
            holder.health.setVisibility(View.GONE);
        } else {
            holder.health.setVisibility(View.VISIBLE);
            // A health index above 30 reads as better, below 10 shows the linked bad-health text,
            // and 10 to 30 inclusive reads as centre; for example, 9 is bad and 30 is centre.
            int diskHealthIndex = optionals.getDiskHealthIndex(adapter.mStorages.get(i).getIndex());
            if (diskHealthIndex > 30) {
                holder.health.setText(R.string.better);
            } else if (diskHealthIndex < 10) {
                // Needed so that the ClickableSpan in badHealthText receives taps.
                holder.health.setMovementMethod(LinkMovementMethod.getInstance());
                holder.health.setText(adapter.badHealthText);
            } else {
                holder.health.setText(R.string.centre);
            }
        }
        // The format button shows only when the device reports nonzero support for formatting
        // while in use.
        if (adapter.deviceInfo.getSupports().getSupportFormatInUsing() != 0) {
            holder.formatButton.setVisibility(View.VISIBLE);
        } else {
            holder.formatButton.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and holds this holder, so a tap acts on the
        // storage the holder shows at that moment.
        holder.formatButton.setOnClickListener(new DiskItemRecyclerViewAdapter$4(adapter, holder));
    }

    /**
     * These static forwarders let the format-button listener in DiskItemRecyclerViewAdapter$4
     * reach this adapter's levels, listener and dialogs.
     */
    public static int[] getLevelThresholds() {
        return levelThresholds;
    }

    public static int getBlackListLevelFor(DiskItemRecyclerViewAdapter adapter, Storage storage) {
        return adapter.getBlackListLevel(storage);
    }

    public static int getWhiteListLevelFor(DiskItemRecyclerViewAdapter adapter, Storage storage) {
        return adapter.getWhiteListLevel(storage);
    }

    public static void showBlacklistDangerDialogFor(DiskItemRecyclerViewAdapter adapter, Storage storage) {
        adapter.showBlacklistDangerDialog(storage);
    }

    public static void showBlacklistWarnDialogFor(DiskItemRecyclerViewAdapter adapter, Storage storage) {
        adapter.showBlacklistWarnDialog(storage);
    }

    public static DiskStateListFragment.OnListFragmentInteractionListener getListener(DiskItemRecyclerViewAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns 0 when device info, status info, blacklist support or the level list is missing.
     * Otherwise it returns the parsed level of the first entry whose id equals the storage index,
     * or 0 if no entry matches.
     */
    public final int getBlackListLevel(Storage storage) {
        int i = 0;
        if (this.deviceInfo == null || this.deviceInfo.getStatusInfo() == null || this.deviceInfo.getSupports().getSupportDiskBlacklist() <= 0 || this.deviceInfo.getStatusInfo().getDiskBlackListLevel() == null) {
            return 0;
        }
        for (TfBlackListStatus next : this.deviceInfo.getStatusInfo().getDiskBlackListLevel()) {
            if (next.realmGet$id() == storage.getIndex()) {
                i = Integer.parseInt(next.realmGet$level());
                break;
            }
        }
        return i;
    }

    /**
     * Works like getBlackListLevel but defaults to -1 and reads whiteTfLevel. A value that fails
     * to parse is logged and -1 is kept, which sends handleClick to its blacklist-only branch.
     */
    public final int getWhiteListLevel(Storage storage) {
        int i = -1;
        if (this.deviceInfo == null || this.deviceInfo.getStatusInfo() == null || this.deviceInfo.getStatusInfo().getDiskBlackListLevel() == null || this.deviceInfo.getSupports().getSupportDiskBlacklist() <= 0) {
            return -1;
        }
        for (TfBlackListStatus next : this.deviceInfo.getStatusInfo().getDiskBlackListLevel()) {
            if (next.realmGet$id() == storage.getIndex()) {
                try {
                    i = Integer.parseInt(next.realmGet$whiteTfLevel());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return i;
    }

    /**
     * Built once with a single neutral button (-3 is DialogInterface.BUTTON_NEUTRAL), which only
     * dismisses the dialog.
     */
    public final void showBlacklistDangerDialog(Storage storage) {
        if (this.blacklistDialog == null) {
            this.blacklistDialog = new EZDialog.Builder(this.context)
                    .setButton(-3, R.string.device_setting_know, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(R.string.device_setting_blacklist_dangerous).create();
        }
        this.blacklistDialog.show();
    }

    public final void showBlacklistWarnDialog(final Storage storage) {
        // Stored before the reuse check so that a reused dialog reports this storage and not the
        // one it was first built for.
        this.warnStorage = storage;
        if (this.warnDialog == null) {
            this.warnDialog = new EZDialog.Builder(this.context)
                    .setNegativeButton(R.string.cancel_next_time, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.cancel_bind, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports with false, in contrast to the true sent from a direct
                            // format tap.
                            DiskItemRecyclerViewAdapter.this.listener.onListFragmentInteraction(DiskItemRecyclerViewAdapter.this.warnStorage, false);
                            dialog.dismiss();
                        }
                    }).setMessage(R.string.device_setting_blacklist_warn).create();
        }
        this.warnDialog.show();
    }

    @Override
    public int getItemCount() {
        return mStorages.size();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up the row's views once per inflated row. mItem is set on each bind and read when the
     * format button is tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView name;
        public final TextView state;
        public final TextView formatButton;
        public final TextView health;
        public Storage mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            name = (TextView) view.findViewById(R.id.disk_name);
            state = (TextView) view.findViewById(R.id.disk_state);
            health = (TextView) view.findViewById(R.id.health_state);
            formatButton = (TextView) view.findViewById(R.id.format_button);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText() + "'";
        }
    }
}
