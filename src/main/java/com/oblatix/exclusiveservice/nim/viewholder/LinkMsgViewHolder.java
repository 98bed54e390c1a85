/*
 * An abstract chat-list view holder that shows a LinkAttachment as a card with a title, content
 * text and a rounded picture. inflateContentView finds the three views in the layout given by
 * getContentResId. bindContentView needs those views to have been found first, because the fields
 * stay null until then.
 */
package com.oblatix.exclusiveservice.nim.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.exclusiveservice.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.exclusive.imattach.LinkAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public abstract class LinkMsgViewHolder extends MsgViewHolderBase{

    public TextView tv_title;
    public TextView tv_content;
    public ImageView iv_link;

    public LinkMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // Any non-null attachment of another type throws ClassCastException here. A null
        // attachment returns early without touching the views.
        LinkAttachment attachment = (LinkAttachment) message.getAttachment();
        if(attachment == null){
            return;
        }
        tv_title.setText(attachment.getTitle());
        tv_content.setText(attachment.getContent());

        // Loads the picture with centerCrop and 4 dp rounded corners, converted to pixels for the
        // screen density. Nothing is stored in the disk cache, and a failed load shows
        // ic_link_blank.
        Glide.with(context)
                .load(attachment.getPicUrl())
                .apply(new RequestOptions()
                .error(R.drawable.ic_link_blank)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(4f))))
                .into(iv_link);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_link;
    }

    @Override
    public void inflateContentView() {
        tv_title =  findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_link = findViewById(R.id.iv_link_pic);
    }

    @Override
    public int leftBackground() {
         // Both bubble backgrounds are read from the global NimUIKitImpl options each time, so
         // they follow whatever options are set when the row is drawn.
         return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }
}
