package config.matcher;

public class ResourceMatcherFactory {

    public static ResourceMatcher create() {
        return new DefaultResourceMatcher();
    }

}
