package sdk.logging.impl;

import sdk.logging.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Creates one {@link AndroidLogger} per tag. Android log tags are limited to 23 characters,
 * so longer logger names are shortened first.
 */
public class AndroidLoggerFactory implements sdk.logging.LoggerProvider {

    public final ConcurrentMap<String, Logger> loggerMap;
    {
        loggerMap = new ConcurrentHashMap<>();
    }


    @Override
    public Logger getLogger(final String name) {
        final String shortenedName = shortenTag(name);
        Logger instance = loggerMap.get(shortenedName);
        if (instance == null) {
            instance = new AndroidLogger(shortenedName);
            final Logger sameInstance = loggerMap.putIfAbsent(shortenedName, instance);
            if (sameInstance != null) {
                instance = sameInstance;
            }
        }
        return instance;

    }

    private static final int TAG_MAX_LENGTH = 23;

    public static String shortenTag(final String name) {
        if (name == null) {
            return "null";
        }

        final int nameLength = name.length();
        if (nameLength <= TAG_MAX_LENGTH) {
            return name;
        }

        // Abbreviate every package segment to its first letter, then append the last segment
        StringBuilder shortenedName = new StringBuilder(TAG_MAX_LENGTH + 3);
        int start = 0;
        int shortenedNameLength = 0;
        while (true) {
            final int dotIndex = name.indexOf('.', start);
            if (dotIndex == -1) {
                break;
            }
            shortenedName.append(name.charAt(start));
            if (dotIndex - start > 1) {
                shortenedName.append('*');
            }
            shortenedName.append('.');
            start = dotIndex + 1;
            shortenedNameLength = shortenedName.length();
            if (shortenedNameLength > TAG_MAX_LENGTH) {
                return lastSegmentTag(name);
            }
        }
        if (shortenedNameLength == 0 || shortenedNameLength + nameLength - start > TAG_MAX_LENGTH) {
            return lastSegmentTag(name);
        } else {
            return shortenedName.append(name, start, nameLength).toString();
        }
    }

    public static String lastSegmentTag(final String name) {
        final int nameLength = name.length();
        final int lastDotIndex = name.lastIndexOf('.');
        if (lastDotIndex != -1 && nameLength - (lastDotIndex + 1) <= TAG_MAX_LENGTH) {
            return name.substring(lastDotIndex + 1);
        } else {
            return "*" + name.substring(nameLength - TAG_MAX_LENGTH + 1);
        }
    }

}
