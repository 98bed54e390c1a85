/*
 * Builds list rows, pager cards and dialogs the way their own code builds them, and checks that
 * the views their code casts to have the expected classes. Rows and dialogs that need only a
 * context get a plain activity. The share group dialog and the member records dialog need a
 * SignedIn account and their pages opened from intents, with the main looper idled before each
 * dialog is shown.
 */
package com.videogo.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.adsdk.biz.loader.view.template.interstitial.InterstitialImageAdView;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.member.DynamicDetailActivity;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.SignedIn;
import com.videogo.live.general.operation.AlarmMessageAdapter;
import com.videogo.live.widget.MicroscopeDialog;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;
import com.videogo.smart.adapter.SmartPagerAdapter;
import com.videogo.videoshare.friendshare.FriendShareActivity;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.ratioview.RatioImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.FormBody;

/**
 * The list rows, cards and dialogs whose layouts held a view of another class than the code casts
 * to: each is made as its code makes it, and the layout's view is the class the code wants.
 */
@RunWith(RobolectricTestRunner.class)
public class MendedLayoutsRowsTest {

    @Test
    public void livePlayerMessageRowMicroscopeDialogAndInterstitialAdMakeTheirViews() {
        // A bare Activity serves as the context for the adapter, the dialog and the ad view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Makes a row as the adapter does for view type 0.
        AlarmMessageAdapter.ViewHolder row = new AlarmMessageAdapter(activity).onCreateViewHolder(0);
        assertTrue(row.getImage() instanceof AlertImageView);
        row.getTimeText().setText("08:00");

        assertTrue(new MicroscopeDialog(activity).getMicroscopeImage() instanceof ImageView);

        View ad = new InterstitialImageAdView(activity).getRootView();
        assertTrue(ad.findViewById(com.videogo.adsdk.R.id.ad_image) instanceof RatioImageView);
    }

    @Test
    public void smartOperateCardHasItsCloseIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the context is given; the other three constructor arguments are null, and
        // instantiateItem below still has to build the card.
        SmartPagerAdapter adapter = new SmartPagerAdapter(activity, null, null, null);
        TemplateSceneInfo card = new TemplateSceneInfo();
        // A single card of type 4, the one instantiated at position 0 below.
        card.setCardType(4);
        ArrayList<TemplateSceneInfo> cards = new ArrayList<>();
        cards.add(card);
        adapter.setCardItems(cards);

        View view = (View) adapter.instantiateItem(new FrameLayout(activity), 0);
        // instantiateItem leaves the row's holder as the view's tag, which is how the test reaches
        // the close icon.
        SmartPagerAdapter.ViewHolder holder = (SmartPagerAdapter.ViewHolder) view.getTag();
        assertTrue(holder.getSceneCloseTv() instanceof ImageView);
    }

    @Test
    public void sharedGroupDialogShowsItsQuotaLine() throws Exception {
        new SignedIn("rows");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendShareActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", "D123").putExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        FriendShareActivity share = Robolectric.buildActivity(FriendShareActivity.class, intent).setup().get();
        // Runs the share page's start-up work before the test edits its list.
        shadowOf(Looper.getMainLooper()).idle();
        // A locked group with 3 members and a locked count of 1; the dialog's quota line is
        // checked for 1/3.
        GroupShareInfo group = new GroupShareInfo();
        group.groupId = "G1";
        group.groupName = "Family";
        group.memeberCount = 3;
        group.lockedCount = 1;
        group.isLock = true;
        // Placed at index 0 of the page's list, so showMemberDialog(0) opens this group.
        share.dataList.add(0, group);

        share.showMemberDialog(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView quota = dialog.findViewById(com.videogo.videoshare.R.id.share_quota_exceed);
        assertTrue(quota.getText().toString().contains("1/3"));
    }

    @Test
    public void memberRecordsClearDialogAsksWithItsCheckBox() throws Exception {
        SignedIn account = new SignedIn("clear");
        // LS plus the first seven characters of a random UUID, upper cased, for example LS3F9A2C1.
        // This gives a new nine character serial each run, so the device added below differs from
        // any an earlier run added.
        String serial = "LS" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        account.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build());
        // Loads the account's devices through the repository's remote call after the add and
        // before the page opens.
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        DynamicInfo.MemberData member = new DynamicInfo.MemberData();
        member.setMemberId("-1");
        DynamicInfo dynamic = new DynamicInfo();
        dynamic.setSubSerial(serial);
        dynamic.setMemberData(member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra(DynamicDetailActivity.DYNAMICINFO, Parcels.wrap(dynamic));
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        // Runs the page's posted start-up work before the dialog is asked for.
        shadowOf(Looper.getMainLooper()).idle();

        // a stranger's records: the alerts are cleared with them, the box checked and locked
        page.showClearDialog();
        CheckBox alerts = ShadowDialog.getLatestDialog().findViewById(com.videogo.cateye.R.id.check_clear_alert);
        // Checked and disabled together: the box is on and the user cannot turn it off.
        assertTrue(alerts.isChecked() && !alerts.isEnabled());
    }
}
