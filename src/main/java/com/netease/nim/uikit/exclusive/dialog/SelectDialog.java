/*
 * Shows a list of strings in a dialog and reports which row the user picked. A constructor stores
 * the context, listeners, items and optional title, and builds the DialogAdapter. onCreate then
 * inflates the layout, sets the window's animation and size, and wires up the list and cancel
 * button in initViews. onClick and onItemClick each wrap their arguments in a join point and a
 * closure and pass them to YsUserActionInterceptor. The closure's run calls the matching
 * aroundBody method, which calls the listener and dismisses. The color setters forward to the
 * adapter, which every constructor creates, so they work before the dialog is shown.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectDialog extends Dialog  implements View.OnClickListener, AdapterView.OnItemClickListener{

    // Join point descriptors for onClick and onItemClick
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    
    public Context mContext;
 
    /**
     * Receives the picked row. onItemClick_aroundBody2 calls it directly, so it must be non-null
     * before a row is tapped.
     */
    public SelectDialog$SelectDialogListener mListener;
 
    /**
     * Optional. Only the cancel button's listener reads it, and it skips the call when this is
     * null; only the constructors that take a cancel listener set it.
     */
    public SelectDialog$SelectDialogCancelListener mCancelListener;
    
    /**
     * Row labels, passed as they are to the DialogAdapter.
     */
    public List<String> mName ;
 
    public DialogAdapter dialogAdapter ; 
 
    public Button mMBtn_Cancel;
    
    public TextView mTv_Title;
    
    public int cancleBtnColor; 
    
    /**
     * Stays null in the constructors that take no title argument, and initViews then hides the
     * title view.
     */
    public String mTitle;

    static {
        // Fills both join point descriptors when the class loads, before any click can build a
        // JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * Tapping outside closes this variant; no title or cancel listener is set.
     */
    public SelectDialog(Context context, int theme, SelectDialog$SelectDialogListener listener, List<String> name) {
        super(context, theme);
        mContext = context;
        mListener = listener;
        mName = name;
        this.setCanceledOnTouchOutside(true);
        dialogAdapter = new DialogAdapter(mContext, mName);
    }

    public SelectDialog(Context context, int theme, SelectDialog$SelectDialogListener listener,
    		List<String> name, String title) {
    	super(context, theme);
    	mContext = context;
    	mListener = listener;
    	mName = name;
    	mTitle = title;
    	this.setCanceledOnTouchOutside(true);
    	dialogAdapter = new DialogAdapter(mContext, mName);
    }
    
    /**
     * Sets every listener and the title; tapping outside also closes this variant.
     */
    public SelectDialog(Context context, int theme, SelectDialog$SelectDialogListener listener, 
    		SelectDialog$SelectDialogCancelListener cancelListener, List<String> name, String title) {
        super(context, theme);
        mContext = context;
        mListener = listener;
        mCancelListener = cancelListener;
        mName = name;
        mTitle = title;
        this.setCanceledOnTouchOutside(true);
        dialogAdapter = new DialogAdapter(mContext, mName);
    }
 
    /**
     * The only constructor that turns off closing on an outside tap. It takes a cancel listener
     * but no title, so the title view is hidden.
     */
    public SelectDialog(Context context, int theme,   
    		SelectDialog$SelectDialogListener listener,   
    		SelectDialog$SelectDialogCancelListener cancelListener,   
    		List<String> name)   
    { 
        super(context, theme);
        mContext = context;
        mListener = listener;
        mCancelListener = cancelListener;
        mName = name;
        this.setCanceledOnTouchOutside(false);
        dialogAdapter = new DialogAdapter(mContext, mName);
    }

    /**
     * Describes onClick and onItemClick once per class. The parameter types and names are
     * colon-separated strings in parameter order, arg0 to arg3.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", SelectDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.netease.nim.uikit.exclusive.dialog.SelectDialog",
                "android.view.View", "arg0", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.netease.nim.uikit.exclusive.dialog.SelectDialog",
                "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 0);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater(); 
        // Inflated with a null parent, so the layout params passed to setContentView set the size:
        // full width, and only as tall as the content.
        View contentSelfSelect = inflater.inflate(R.layout.dialog_select, null);
        setContentView(contentSelfSelect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        Window window = this.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.select_dialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With x at 0 and y at the display height from ScreenUtil, onWindowAttributesChanged below
        // applies these offsets together with the full-width size.
        wl.y = ScreenUtil.getDisplayHeight();
        // 以下这两句是为了保证按钮可以水平满屏   
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;   
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;   
   
        // 设置显示位置   
        this.onWindowAttributesChanged(wl);   
 
        
        // Must run after setContentView, because the findViewById calls in initViews need the
        // inflated layout.
        initViews();
    }
    
    private void initViews() {
		ListView listView = (ListView) findViewById(R.id.dialog_list);
		listView.setOnItemClickListener(this);
		listView.setAdapter(dialogAdapter);
		mMBtn_Cancel = (Button) findViewById(R.id.mBtn_Cancel);
		mTv_Title = (TextView) findViewById(R.id.mTv_Title);
		
		// The cancel button gets its own listener, SelectDialog$1, which calls mCancelListener
		// when it is set and then dismisses; this class's onClick is not used for it.
		mMBtn_Cancel.setOnClickListener(new SelectDialog$1(this));
		
		// An empty or null title sets the view to GONE, so it takes no space; otherwise the title
		// text is shown.
		if(TextUtils.isEmpty(mTitle) || mTv_Title == null){
			mTv_Title.setVisibility(View.GONE);
		} else {
			mTv_Title.setVisibility(View.VISIBLE);
			mTv_Title.setText(mTitle);
		}
	}

    // Original body of onClick, run by the interceptor
    public static final void onClick_aroundBody0(SelectDialog dialog, View view, JoinPoint joinPoint) {
    	dialog.dismiss();
    }
 
    @Override
    public void onClick(View view) {
    	try {
    		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    		YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
    		// The order dialog, view, join point must match the indexes that
    		// SelectDialog$AjcClosure1.run reads.
    		Object[] state = {this, view, joinPoint};
    		interceptor.hookOnClick(new SelectDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    	} catch (Throwable throwable) {
    		// rethrow$ throws the caught Throwable unchanged, so checked exceptions from the
    		// interceptor leave onClick, which cannot declare them.
    		throw rethrow$(throwable);
    	}
    }
 
    public void setDialogListener(SelectDialog$SelectDialogListener listener) {
        mListener = listener;
    }
 
    public void setPureCancleColor(int cancleBtnColor, int btnCancleColor) {
    	// Both colors go unchanged to the DialogAdapter, which already exists because every
    	// constructor builds it.
    	dialogAdapter.setPureCancleColor(cancleBtnColor, btnCancleColor);
    }

    public void setPureColor(int color) {
    	dialogAdapter.setPureColor(color);
    }

    // Original body of onItemClick, run by the interceptor
    public static final void onItemClick_aroundBody2(SelectDialog dialog, AdapterView parent, View view, int position,
            long id, JoinPoint joinPoint) {
        // The listener runs before dismiss, so the dialog is still showing while it handles the
        // row.
        dialog.mListener.onItemClick(parent, view, position, id);
        dialog.dismiss();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Position and id are boxed with Conversions so they fit the Object argument array of the
    	// join point.
    	JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this,
    			new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
    	YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
    	// Six slots, in the order SelectDialog$AjcClosure3.run reads them: dialog, parent, view,
    	// position, id, join point.
    	Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
    	// The listener call and dismiss happen only when the interceptor runs this closure.
    	interceptor.hookOnItemClick(new SelectDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }
 
    public void setItemColor(int postion, int color) {
        dialogAdapter.setItemColor(postion, color);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the same object. The RuntimeException return
        // type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
