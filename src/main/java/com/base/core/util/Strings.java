// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package com.base.core.util;

public final class Strings {
    public static String get(String s) {
        return s;
    }
}
