package soldenor.oflfjased.deassof.mimerel.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solvidor.xprojects.R

/**
 * Exit / delete confirmation: a title, a message and two buttons. The cancel button (posText)
 * runs the cancel listener, the confirm button (positiveText) the confirm listener; both close
 * the dialog. An empty text keeps the layout's default text.
 */
class RecGuideDialog : DialogFragment() {

    private var cancelListener: View.OnClickListener? = null
    private var confirmListener: View.OnClickListener? = null

    fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rec_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        bindText(view.findViewById<TextView>(R.id.rec_guide_title), args.getString(KEY_TITLE))
        bindText(view.findViewById<TextView>(R.id.rec_guide_message), args.getString(KEY_MESSAGE))
        val cancel = view.findViewById<TextView>(R.id.rec_guide_cancel)
        bindText(cancel, args.getString(KEY_CANCEL_TEXT))
        cancel?.setOnClickListener {
            dismissAllowingStateLoss()
            cancelListener?.onClick(it)
        }
        val confirm = view.findViewById<TextView>(R.id.rec_guide_confirm)
        bindText(confirm, args.getString(KEY_CONFIRM_TEXT))
        confirm?.setOnClickListener {
            dismissAllowingStateLoss()
            confirmListener?.onClick(it)
        }
    }

    private fun bindText(view: TextView?, text: String?) {
        if (view != null && !text.isNullOrEmpty()) {
            view.text = text
        }
    }

    companion object companion {
        const val TYPE_EXIT_CUT = 1
        const val TYPE_DEFAULT = 0

        private const val KEY_TYPE = "type"
        private const val KEY_TITLE = "title"
        private const val KEY_CANCEL_TEXT = "pos_text"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CONFIRM_TEXT = "positive_text"
        private const val KEY_SOURCE_TYPE = "source_type"

        fun create(type: Int, menuTitle: String?, posText: String?, message: String?,
                   positiveText: String?, sourceType: Int): RecGuideDialog {
            val dialog = RecGuideDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putString(KEY_TITLE, menuTitle)
                putString(KEY_CANCEL_TEXT, posText)
                putString(KEY_MESSAGE, message)
                putString(KEY_CONFIRM_TEXT, positiveText)
                putInt(KEY_SOURCE_TYPE, sourceType)
            }
            return dialog
        }

        fun create(menuTitle: String?, posText: String?, message: String?,
                   positiveText: String?, sourceType: Int): RecGuideDialog =
            create(TYPE_DEFAULT, menuTitle, posText, message, positiveText, sourceType)

        fun newInstance(menuTitle: String?, posText: String?, message: String?,
                        positiveText: String?, sourceType: Int): RecGuideDialog =
            create(TYPE_DEFAULT, menuTitle, posText, message, positiveText, sourceType)
    }
}
