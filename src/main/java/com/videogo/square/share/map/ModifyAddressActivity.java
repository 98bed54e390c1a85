/*
 * A screen for editing an address of at most 50 characters, showing a live count of the characters
 * left. onCreate goes through YsDeviceInfoInterceptor, and its closure calls performOnCreate. That
 * method calls the superclass onCreate, sets the layout, and then calls initViews and setListeners
 * in that order. The starting text arrives in the intent under ADDRESS_CONTENT, and the confirm
 * listener returns the edited text under the same key.
 */
package com.videogo.square.share.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyAddressActivity extends RootActivity {
    /**
     * Intent extra key used both to read the starting text and to return the edited text.
     */
    public static final String ADDRESS_CONTENT = "address_content";
    /**
     * Filled by ajc$preClinit in the static block before any onCreate call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public EditText briefEdit;
    public Button confirmButton;
    public TextView countText;
    public ImageView editDelete;
    public TitleBar titleBar;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessors give the separate listener classes access to the activity's fields.
     */
    public static EditText getBriefEdit(ModifyAddressActivity activity) {
        return activity.briefEdit;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ModifyAddressActivity.java", ModifyAddressActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.share.map.ModifyAddressActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    public static TextView getCountText(ModifyAddressActivity activity) {
        return activity.countText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The interceptor runs performOnCreate through the closure
            interceptor.hookOnActivityCreate(new ModifyAddressActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onCreate cannot declare checked exceptions, so anything thrown inside the hook is
            // passed on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters: the layout must be set before initViews looks up views, and setListeners
     * attaches to views that initViews assigned.
     */
    public static final void performOnCreate(ModifyAddressActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through the instance helper.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.modify_address_page);
        activity.initViews();
        activity.setListeners();
    }

    public final void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.title_status);
        this.titleBar.setTitle(R.string.address);
        this.briefEdit = (EditText) findViewById(R.id.brief_edit);
        this.briefEdit.setText(getIntent().getStringExtra(ADDRESS_CONTENT));
        this.countText = (TextView) findViewById(R.id.count_text);
        // The counter starts at 50 minus the starting length, so 12 characters show "38"; the
        // cursor is then put at the end of the text.
        int textCount = this.briefEdit.getText().toString().length();
        this.countText.setText("" + (50 - textCount));
        this.briefEdit.setSelection(textCount);
        // The confirm button is built in code and added to the right of the title bar, with 5dp
        // side padding and a 15dp right margin.
        this.confirmButton = new Button(this);
        this.confirmButton.setBackgroundResource(R.drawable.common_title_confirm_selector);
        this.confirmButton.setGravity(Gravity.CENTER);
        this.confirmButton.setTextColor(getResources().getColor(R.color.title_text));
        this.confirmButton.setPadding(CommonUtils.dip2px(this, 5.0f), 0, CommonUtils.dip2px(this, 5.0f), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = CommonUtils.dip2px(this, 15.0f);
        this.confirmButton.setLayoutParams(layoutParams);
        this.titleBar.addRightView(this.confirmButton);
        this.editDelete = (ImageView) findViewById(R.id.clear_view);
    }

    public final void setListeners() {
        this.titleBar.addBackButton(new ModifyAddressActivity$1(this));
        this.confirmButton.setOnClickListener(new ModifyAddressActivity$2(this));
        // The 50-character cap is enforced on every change here, including pasted text.
        this.briefEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Editable editable = ModifyAddressActivity.this.briefEdit.getText();
                // Over the cap, the code warns, cuts the text to its first 50 characters and puts
                // the cursor back where it was, limited to the new length. Pasting up to 60
                // characters with the cursor at 60 leaves 50 characters with the cursor at 50.
                if (editable.length() > 50) {
                    CommonUtils.showToast(ModifyAddressActivity.this, R.string.address_not_super_fifty);
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String truncated = editable.toString().substring(0, 50);
                    // setText starts this callback again; the nested call sees 50 characters and
                    // only updates the counter.
                    ModifyAddressActivity.this.briefEdit.setText(truncated);
                    // setText installs new content, so the Editable is read again before the
                    // selection is set.
                    editable = ModifyAddressActivity.this.briefEdit.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
                // The counter uses the trimmed length, so leading and trailing spaces take no
                // places: "  ab " shows 48.
                ModifyAddressActivity.this.countText.setText("" + (50 - ModifyAddressActivity.this.briefEdit.getText().toString().trim().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The clear icon empties the field through the ModifyAddressActivity$4 listener.
        this.editDelete.setOnClickListener(new ModifyAddressActivity$4(this));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lets the static performOnCreate reach the superclass onCreate
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
