/*
 * A menu row with an icon, a label, a notice marker and a divider line, built by inflating
 * my_menu_item into this LinearLayout. The icon, label and divider indent come from XML
 * attributes, with Personal_View as the default style. Setters later change the indent, the label
 * or the notice visibility. setSignImage loads the icon from a URL through a Glide request that
 * setupViews prepares once.
 */
package com.videogo.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.user.R;

public class PersonalView extends LinearLayout {

    public Drawable signDrawable;
    public ImageView signImageView;

    public String signName;
    public TextView signNameView;

    public View noticeView;

    public View lineView;


    public float paddingLeft;
    public RequestBuilder<Drawable> requestBuilder;


    public PersonalView(Context context) {
        // Chains to the three-argument constructor with no attributes and defStyle 0, so only the
        // Personal_View style supplies values.
        this(context, null);
    }

    public PersonalView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PersonalView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PersonalView,
                defStyle, R.style.Personal_View);

        signDrawable = a.getDrawable(R.styleable.PersonalView_signImage);
        signName = a.getString(R.styleable.PersonalView_signName);
        // Defaults to 0 when neither the attributes nor the style set it.
        paddingLeft = a.getDimension(R.styleable.PersonalView_paddingleft, 0);
        // The values are copied into fields first, because a TypedArray must not be read after
        // recycle. setupViews then applies them.
        a.recycle();
        setupViews();
    }

    public final void setupViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.my_menu_item, this);
        signImageView = (ImageView)findViewById(R.id.menu_image);
        signImageView.setImageDrawable(signDrawable);

        signNameView = (TextView)findViewById(R.id.menu_text);
        signNameView.setText(signName);

        noticeView = findViewById(R.id.menu_notice);
        lineView = findViewById(R.id.personal_line);

        // The divider's parent in my_menu_item must be a RelativeLayout for this cast. The float
        // indent is truncated, so 12.7 px gives a 12 px left margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        params.leftMargin = (int) paddingLeft;
        lineView.setLayoutParams(params);

        // Built once and reused by setSignImage for every URL. Each load shows activity_ico2x
        // until the image arrives.
        requestBuilder = Glide.with(getContext()).asDrawable().apply(new RequestOptions().placeholder(R.drawable.activity_ico2x));
    }

    public void setNoticeVisible(int visible) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        noticeView.setVisibility(visible);
    }
    public void setPaddingLeft(float paddingLeft) {
        // Stores the new indent and applies it to the divider the same way setupViews does,
        // truncating it to whole pixels.
        this.paddingLeft = paddingLeft;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        params.leftMargin = (int) paddingLeft;
        lineView.setLayoutParams(params);
    }

    public void setSignImage(String url){
        requestBuilder.load(url).into(signImageView);
    }

    public void setSignName(String signName){
        // Changes only the displayed label; the signName field keeps its styled value.
        signNameView.setText(signName);
    }
}
