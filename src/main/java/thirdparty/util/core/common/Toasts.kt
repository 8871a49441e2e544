package thirdparty.util.core.common

import android.content.Context
import android.widget.Toast

/** Shows the text in a short toast. */
fun Context.firstLoad(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
