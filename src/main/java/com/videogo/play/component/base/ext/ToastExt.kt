package com.videogo.play.component.base.ext

import androidx.annotation.StringRes
import com.videogo.util.ToastUtils

/** Shows a short toast with the text of [resId], from code that holds no context. */
fun showToast(@StringRes resId: Int) {
    ToastUtils.showShort(resId)
}
