/*
 * Request listener for gallery pictures. On a decryption error it shows the lock image and records
 * the failed position. On a live activity it opens the password dialog once for the selected
 * picture, and once more after SMS verification was chosen.
 */
package com.videogo.cateye.recorddetail;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.cateye.R;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.progress.ProgressTarget;

public class UnlockRequestListener implements RequestListener<Bitmap> {
    public final BellCallDetailActivity.ImageAdapter adapter;
    public final BellCallDetailActivity.ImageAdapter.ViewHolder holder;

    public UnlockRequestListener(BellCallDetailActivity.ImageAdapter adapter, BellCallDetailActivity.ImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Decrypt failures are told apart from other load errors by the extra error carried in the
        // Glide exception.
        boolean hasDecryptionError = GlideExtraException.hasExtraError(e);

        if (hasDecryptionError) {
            holder.mImage.setImageResource(R.drawable.lock_bg);
        }

        // Without a ProgressTarget there is no view tag to find the position, so only the result
        // is returned.
        if (!(target instanceof ProgressTarget)) {
            return hasDecryptionError;
        }

        if (!adapter.getActivity().isFinishing()) {
            if (hasDecryptionError) {
                // The position comes from the position tag that getViewImpl set on the image view.
                int position = (Integer) ((ProgressTarget<Bitmap>) target).getView().getTag(R.id.tag_key_position);
                BellCallDetailActivity.ImageAdapter.getFailedPositions(adapter).append(position, true);
                // Auto-opens the dialog only for the picture in view and only once: three failed
                // rows give one dialog, for the selected one.
                if (!BellCallDetailActivity.isAutoDecryptPending(adapter.getActivity()) && position == adapter.getActivity().mGallery.getSelectedItemPosition()) {
                    BellCallDetailActivity.showPasswordErrorDialog(adapter.getActivity(), adapter.getActivity().mBellRecordInfoList.get(position));
                    BellCallDetailActivity.setAutoDecryptPending(adapter.getActivity(), true);
                }

                // After SMS verification, the next failure reopens the dialog for its record, and
                // the flag is cleared so this happens once.
                if (BellCallDetailActivity.isDecryptPasswordVerified(adapter.getActivity())) {
                    adapter.selectRecord(position);
                    BellCallDetailActivity.setDecryptPasswordVerified(adapter.getActivity(), false);
                }
            }
        }

        // Returning true tells Glide the failure is handled, so the lock image is not replaced by
        // the error drawable.
        return hasDecryptionError;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the bitmap to the target.
        return false;
    }
}
