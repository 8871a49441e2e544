// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package soldenor.idaeo.deassof.wsjsd.fif.preview;

public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
