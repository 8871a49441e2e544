package text;

public class StringBuilderUtil {
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
