package shared.utils.process.token;

import java.util.UUID;

/**
 * A token made once per process; a request carrying it came from this process.
 */
public class TokenHelper {
    private static final String TOKEN = UUID.randomUUID().toString();

    public static String getToken(String prefix) {
        return prefix + TOKEN;
    }
}
