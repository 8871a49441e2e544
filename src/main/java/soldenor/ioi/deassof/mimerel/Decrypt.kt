package soldenor.ioi.deassof.mimerel

/** Hidden-string hook: returns the text it is given, unchanged. */
fun decrypt(text: String): String = text
