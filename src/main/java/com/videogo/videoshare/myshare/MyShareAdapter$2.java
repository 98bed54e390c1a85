/*
 * Clickable text for the tip shown in place of a missing row. A tap notifies the adapter's
 * listener if one is set. The text is drawn underlined in colour c1.
 */
package com.videogo.videoshare.myshare;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.videogo.videoshare.R;

public class MyShareAdapter$2 extends ClickableSpan {
  public final MyShareAdapter adapter;
  
  public MyShareAdapter$2(MyShareAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void onClick(View widget) {
    if (MyShareAdapter.getItemClickListener(this.adapter) != null) {
      MyShareAdapter.getItemClickListener(this.adapter).onShareDiltationTipClickListener();
    } 
  }
  
  public void updateDrawState(TextPaint ds) {
    // Called when the span is drawn. It replaces the default link colour with R.color.c1 looked up
    // through the adapter's context.
    ds.setColor(MyShareAdapter.getContext(this.adapter).getResources().getColor(R.color.c1));
    ds.setUnderlineText(true);
  }
}
