package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import noncommercial.base.databinding.WebViewBinding;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static View firstClickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.hasOnClickListeners()) return child;
            if (child instanceof ViewGroup) {
                View found = firstClickable((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startOpensThePageAndCloseFinishes() {
        // The mine page opens its links from its activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebActivity.Companion.start(host, "https://example.com/terms");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewBinding binding = activity.getBinding();
        assertEquals("https://example.com/terms", shadowOf(binding.webView).getLastLoadedUrl());

        View close = firstClickable((QMUITopBar) binding.toolbar);
        assertNotNull(close);
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyUrlLeavesThePageBlank() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNull(shadowOf(activity.getBinding().webView).getLastLoadedUrl());
    }
}
