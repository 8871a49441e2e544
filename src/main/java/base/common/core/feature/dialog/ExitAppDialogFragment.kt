package base.common.core.feature.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.solvidor.xprojects.R

/** Asks the user to confirm leaving the app; confirming calls the given listener. */
class ExitAppDialogFragment : DialogFragment() {
    private var confirmListener: View.OnClickListener? = null

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.start_exit_app)
            .setPositiveButton(R.string.start_exit_confirm) { _, _ -> confirmListener?.onClick(null) }
            .setNegativeButton(R.string.start_exit_cancel, null)
            .create()

    companion object {
        fun newInstance() = ExitAppDialogFragment()
    }
}
