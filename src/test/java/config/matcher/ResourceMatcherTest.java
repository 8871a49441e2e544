package config.matcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config's resource matcher: a page matches only by one of its tags; any stream is taken. */
@RunWith(RobolectricTestRunner.class)
public class ResourceMatcherTest {

    @Test
    public void pagesMatchByTagAndStreamsAlways() throws Exception {
        ResourceMatcher matcher = ResourceMatcherFactory.create();
        assertFalse(matcher.matchPage(Collections::emptyList));
        assertFalse(matcher.matchPage(() -> Arrays.asList("news", "sports")));
        assertTrue(matcher.matchStream(new ByteArrayInputStream(new byte[0]), null));
    }
}
