/*
 * Hosts the app's main screen: a ViewPager2 whose swiping is turned off, so the page only changes
 * through the three tab views at the bottom. onCreate styles the system bars and then calls
 * initViews. initViews attaches a MainPagerAdapter, wires each tab to selectTab, and finally
 * selects tab 1. selectTab moves the pager and swaps which tab's underline and text color are
 * highlighted. Back needs two presses within exitIntervalMs to leave.
 */
package cn.renriria;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.solvidor.xprojects.R;

import app.common.ui.base.BaseActivity;
import app.statusbar.core.SystemBarStyler;
import app.tracking.StartupTracker;

import screens.main.adapter.MainPagerAdapter;

import services.background.startup.StartupTasks;

import renriria.PageRouter;

public final class AppMainActivity extends BaseActivity {
    /**
     * Created fresh in each initViews call and handed to the pager.
     */
    public MainPagerAdapter pagerAdapter;
    /**
     * Read once in initViews as the pager's starting item; selectTab(1) runs right after and moves
     * the pager to item 0 anyway.
     */
    public int currentPage;
    /**
     * Time of the last back press that showed the toast; 0 means the first press always falls
     * outside the window.
     */
    public long lastBackPressTime = 0;
    /**
     * Window in milliseconds in which a second back press closes the activity.
     */
    public final int exitIntervalMs = 2000;


    /**
     * Returns true because this activity applies its own bar colors in onCreate and again in
     * initViews.
     */
    @Override
    public boolean hasCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler immersionBar = SystemBarStyler.with(this);
        immersionBar.statusBarColor(R.color.r7);
        immersionBar.navigationBarColor(R.color.r7);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so these startup calls repeat each time the activity becomes
        // visible again, not only at first launch.
        StartupTasks.schedule();
        StartupTasks.refresh();
        StartupTracker.onAppStart();
    }

    public final void initViews() {
        SystemBarStyler immersionBar = SystemBarStyler.with(this);
        immersionBar.statusBarColor(R.color.r7);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        pagerAdapter = new MainPagerAdapter(this);
        // Every pager call below is guarded separately, so a layout without this id leaves the
        // pager untouched without failing.
        ViewPager2 viewPager = findViewById(com.filter.camera.lite.R.id.main_view_pager2);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (viewPager != null) {
            // Keeps two pages on each side alive, so with three pages switching tabs does not
            // rebuild them.
            viewPager.setOffscreenPageLimit(2);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPage);
        }
        if (viewPager != null) {
            // With swiping off, selectTab is the only thing in this class that changes the visible
            // page.
            viewPager.setUserInputEnabled(false);
        }
        RelativeLayout llMain = findViewById(com.filter.camera.lite.R.id.ll_main);
        if (llMain != null) {
            // Index 0 is not a pager case in selectTab; it falls to the default branch and goes to
            // PageRouter instead of moving the pager.
            llMain.setOnClickListener(v -> selectTab(0));
        }
        LinearLayout llCamera = findViewById(com.filter.camera.lite.R.id.ll_camera);
        if (llCamera != null) {
            llCamera.setOnClickListener(v -> selectTab(1));
        }
        RelativeLayout llMine = findViewById(com.filter.camera.lite.R.id.ll_mine);
        if (llMine != null) {
            llMine.setOnClickListener(v -> selectTab(2));
        }
        // default tab 1
        selectTab(1);

    }

    /**
     * Index 1 shows pager item 0 and index 2 shows pager item 2. In case 1 both underlines end up
     * hidden, while in case 2 the mine underline is shown.
     */
    public final void selectTab(int index) {
        switch (index) {
            case 1:
                {
                    View lineMain = findViewById(com.filter.camera.lite.R.id.main_line);
                    if (lineMain != null) {
                        lineMain.setVisibility(View.INVISIBLE);
                    }
                    View lineMine = findViewById(com.filter.camera.lite.R.id.mine_line);
                    if (lineMine != null) {
                        lineMine.setVisibility(View.INVISIBLE);
                    }
                    TextView tvMain = findViewById(com.filter.camera.lite.R.id.tv_main);
                    if (tvMain != null) {
                        tvMain.setTextColor(getColor(org.lorvaria.mediation.ssp.R.color.black));
                    }
                    TextView tvMine = findViewById(com.filter.camera.lite.R.id.tv_mine);
                    if (tvMine != null) {
                        tvMine.setTextColor(getColor(R.color.cx));
                    }
                    ViewPager2 vp0 = findViewById(com.filter.camera.lite.R.id.main_view_pager2);
                    if (vp0 != null) {
                        vp0.setCurrentItem(0);
                    }
                }
                break;
            case 2:
                {
                    View lineMain = findViewById(com.filter.camera.lite.R.id.main_line);
                    if (lineMain != null) {
                        lineMain.setVisibility(View.INVISIBLE);
                    }
                    View lineMine = findViewById(com.filter.camera.lite.R.id.mine_line);
                    if (lineMine != null) {
                        lineMine.setVisibility(View.VISIBLE);
                    }
                    TextView tvMain = findViewById(com.filter.camera.lite.R.id.tv_main);
                    if (tvMain != null) {
                        tvMain.setTextColor(getColor(R.color.cx));
                    }
                    TextView tvMine = findViewById(com.filter.camera.lite.R.id.tv_mine);
                    if (tvMine != null) {
                        tvMine.setTextColor(getColor(org.lorvaria.mediation.ssp.R.color.black));
                    }
                    ViewPager2 vp2 = findViewById(com.filter.camera.lite.R.id.main_view_pager2);
                    if (vp2 != null) {
                        vp2.setCurrentItem(2);
                    }
                }
                break;
            // Reached for 0 and any other index; the pager, the underlines and the text colors are
            // left as they were.
            default:
                // any other tab is opened through the router
                PageRouter.open(this, "", true, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 双击退出
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms with last 0 gives a gap of 10000 > 2000, so the time is
        // stored and the toast is shown. A press at 11500 gives 1500, so the activity exits. A gap
        // of exactly 2000 also exits.
        if (now - lastBackPressTime > exitIntervalMs) {
            lastBackPressTime = now;
            Toast.makeText(this, "再按一次退出本程序", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
