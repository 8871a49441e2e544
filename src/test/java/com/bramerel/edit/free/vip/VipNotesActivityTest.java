package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertEquals;
import static testing.LocalHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.filter.camera.lite.R;
import com.filter.camera.lite.utils.VipOrder;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.base.support.vip.VipNotesLauncher;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class VipNotesActivityTest {
    private LocalHost server;
    private List<String> requests;

    /** A local membership service that answers every order-list request with a service error. */
    @Before
    public void startServer() throws Exception {
        server = new LocalHost("vip.host").answer("/", "{\"code\":500,\"message\":\"busy\"}");
        requests = server.requests;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void offlineShowsRefreshAndRefreshAsksTheServerAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        androidx.appcompat.app.AppCompatActivity host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        VipNotesLauncher.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VipNotesActivity activity = Robolectric.buildActivity(VipNotesActivity.class, intent).setup().get();

        View refresh = activity.findViewById(R.id.llRefresh);
        waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());
        assertEquals(0, requests.size());

        // Back online, the refresh button loads the first page again: the request reaches the service.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        activity.findViewById(R.id.tvRefresh).performClick();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).startsWith("/stream/v1/orderList "));
    }

    @Test
    public void lastRowOfAPageThatIsNotTheEndAsksForTheNextPage() throws Exception {
        VipNotesActivity activity = Robolectric.buildActivity(VipNotesActivity.class).setup().get();
        waitFor(() -> requests.size() == 1);
        waitFor(() -> activity.findViewById(R.id.circle_progress_bar).getVisibility() != View.VISIBLE);

        List<VipOrder> orders = new ArrayList<>();
        orders.add(new VipOrder("u", "o1", 1, 0L, 0L, 0L, "Month", "c", "9"));
        orders.add(new VipOrder("u", "o2", 5, 0L, 0L, 0L, "Year", "c", "90"));
        // The last page: its rows show, and no further page is asked for.
        activity.onOrders(false, true, orders);
        layout(activity);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
        Thread.sleep(300);
        assertEquals(1, requests.size());

        // A page with more to come: showing its last row loads page 2.
        activity.onOrders(false, false, orders);
        layout(activity);
        waitFor(() -> requests.size() == 2);
        assertTrue(requests.get(1), requests.get(1).contains("\"page\":2,"));
    }

    private static void layout(VipNotesActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
