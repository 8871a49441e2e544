package org.lorvaria.mediation.baidu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.ads.core.params.local.LocalAdParam;

@RunWith(RobolectricTestRunner.class)
public class CarrierForDialogTest {

    @Test
    public void dialogAdIsShownInTheCarrierWhichClosesWithTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        CarrierForDialog[] shownIn = {null};
        CarrierForDialog.DialogAd ad = activity -> shownIn[0] = activity;
        LocalAdParam param = new LocalAdParam();
        param.adUnitId = "unit";
        int identity = CarrierForDialog.show(app, ad, param);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierForDialog.class.getName(), intent.getComponent().getClassName());

        CarrierForDialog carrier = Robolectric.buildActivity(CarrierForDialog.class, intent).setup().get();
        assertSame(carrier, shownIn[0]);
        assertEquals(identity, carrier.adIdentity);
        CarrierForDialog.onAdStateChanged(identity, CarrierForDialog.AdStateChangedListener::onAdClick);
        assertFalse(carrier.isFinishing());
        CarrierForDialog.onAdStateChanged(identity, CarrierForDialog.AdStateChangedListener::onAdClose);
        assertTrue(carrier.isFinishing());
    }

    @Test
    public void carrierWithoutItsAdCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarrierForDialog.class);
        intent.putExtra("unused", 1);
        assertTrue(Robolectric.buildActivity(CarrierForDialog.class, intent).setup().get().isFinishing());
    }
}
