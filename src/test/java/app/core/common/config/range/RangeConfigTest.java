package app.core.common.config.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RangeConfigTest {

    @Test
    public void withoutARangesFileTheLabelsAreAbsentAndTheCountIsTheDefault() {
        assertFalse(RangeConfig.loadLabelRanges().isPresent());
        assertEquals(Integer.valueOf(2), RangeConfig.getCount());
    }
}
