package com.filter.camera.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A yes/no question: desc is asked, onConfirm runs on yes; no just closes. */
class ConfirmDialog : DialogFragment() {
    var desc: String? = null
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(desc)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "confirm_dialog")
    }
}
