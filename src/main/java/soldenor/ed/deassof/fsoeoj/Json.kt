package soldenor.ed.deassof.fsoeoj

import com.google.gson.Gson

/** This object as JSON text. */
fun Any.parseJson(): String = Gson().toJson(this)
