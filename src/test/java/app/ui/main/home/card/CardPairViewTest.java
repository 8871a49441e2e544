package app.ui.main.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.deeplink.core.routing.handler.LinkHandler;
import renriria.MediaSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class CardPairViewTest {

    private static PromotionBanner card(String link) {
        PromotionBanner banner = new PromotionBanner();
        banner.setOperationType(1);
        banner.setLink(link);
        return banner;
    }

    @Test
    public void tappedCardOpensItsLinkThroughTheAppRouter() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardPairView view = new CardPairView(activity);
        view.setCards(Arrays.asList(card("xapplink://app.example/collage"), card("xapplink://app.example/select_photo")));
        assertEquals(View.VISIBLE, view.findViewById(com.filter.camera.lite.R.id.ll_card_layout).getVisibility());

        view.findViewById(com.filter.camera.lite.R.id.card_second).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("xapplink://app.example/select_photo", started.getDataString());
        // The app's router hands the link on to the photo picker that declares it.
        assertEquals(MediaSelectActivity.class.getName(),
                LinkHandler.instance.resolve(app, started).getComponent().getClassName());
    }

    @Test
    public void oneCardHidesThePair() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardPairView view = new CardPairView(activity);
        view.setCards(Collections.singletonList(card("xapplink://app.example/collage")));
        assertEquals(View.GONE, view.findViewById(com.filter.camera.lite.R.id.ll_card_layout).getVisibility());
        assertNull(view.getFirstCardBean());
    }
}
