package com.common.base.ui.dialog.ext.util

import android.app.Dialog
import app.base.common.util.support.ui.widget.DialogUtils

/** Shows the dialog unless its window's activity is gone. */
fun Dialog?.showSafely(): Boolean = DialogUtils.showSafely(this)

/** Dismisses the dialog unless it is gone already. */
fun Dialog?.dismissSafely() = DialogUtils.dismissSafely(this)
