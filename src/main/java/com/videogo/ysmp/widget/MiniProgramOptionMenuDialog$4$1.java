/*
 * Callback for the add-mini-program request. Success and failure both dismiss the loading
 * indicator; only success calls MiniAppInfoDataRepository.update with the context of the view that
 * was clicked.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.ysmp.data.MiniAppInfoDataRepository;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.model.DataWrapper;

public class MiniProgramOptionMenuDialog$4$1 implements Callback<DataWrapper> {
   public final View view;

   public MiniProgramOptionMenuDialog$4$1(final MiniProgramOptionMenuDialog$4 listener, final View view) {
      this.view = view;
   }

   @Override
   public void onFail(DataWrapper response) {
      EzLoading.dismiss();
   }

   @Override
   public void onSuccess(DataWrapper response) {
      EzLoading.dismiss();
      MiniAppInfoDataRepository.update(view.getContext());
   }
}
