package cn.renriria.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PkScreensTest {

    @Test
    public void eachScreenShowsItsLayout() throws Exception {
        String[][] screens = {
                {"first", "1"}, {"first", "2"}, {"first", "3"}, {"second", "4"}, {"second", "5"},
                {"second", "6"}, {"third", "7"}, {"third", "8"}, {"third", "9"}, {"fourth", "10"},
                {"fourth", "11"}, {"fourth", "12"}, {"fifth", "13"}, {"fifth", "14"}, {"fifth", "15"}};
        for (String[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(
                    "cn.renriria.pk." + s[0] + ".Screen" + s[1] + "Activity");
            Activity activity = Robolectric.buildActivity(c).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(c.getName(), content);
            assertEquals(c.getName(), 1, content.getChildCount());
        }
    }
}
