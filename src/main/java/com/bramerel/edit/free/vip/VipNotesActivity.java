package com.bramerel.edit.free.vip;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.filter.camera.lite.R;
import com.filter.camera.lite.utils.VipOrder;

import com.bramerel.edit.free.vip.adapter.VipOrderAdapter;
import app.feature.common.ui.vip.contract.VipNotesPresenter;
import app.feature.common.ui.vip.contract.VipNotesView;
import app.feature.common.ui.vip.presenter.VipNotesPresenterImpl;
import app.core.common.toast.ToastHelper;
import app.core.common.ui.BaseMvpActivity;
import app.core.common.ui.LoadMoreState;
import app.core.common.util.StringDecoder;
import app.core.common.util.config.AppConfig;
import app.main.base.feature.ui.ActivityLauncher;

import java.util.List;

import renriria.IapWebActivity;
import renriria.ProgressBarView;

public final class VipNotesActivity extends BaseMvpActivity implements VipNotesView {


    public final String tag = StringDecoder.decode("");


    public VipNotesPresenter presenter;


    public VipOrderAdapter adapter;


    public ClipboardManager clipboardManager;


    public String orderId;


    public boolean debugLogging;


    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.activity_vip_notes;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        VipNotesPresenterImpl newPresenter = new VipNotesPresenterImpl();
        attachPresenter(newPresenter);
        this.presenter = newPresenter;
        initViews();


        ProgressBarView progressBar = findViewById(R.id.circle_progress_bar);
        if (progressBar != null) {
            progressBar.show();
        }


        if (presenter != null) {
            presenter.refresh();
        }
    }


    public final void initViews() {

        TextView tvRefresh = findViewById(R.id.tvRefresh);
        if (tvRefresh != null) {
            tvRefresh.setOnClickListener(view -> {
                ProgressBarView mProgressBar = findViewById(R.id.circle_progress_bar);
                if (mProgressBar != null) mProgressBar.show();
                if (presenter != null) presenter.refresh();
            });
        }


        ImageView ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(view -> {
                onBackPressed();
            });
        }


        TextView applyForRefund = findViewById(R.id.apply_for_refund);
        if (applyForRefund != null) {
            applyForRefund.setOnClickListener(view -> {
                if (AppConfig.isAutoSaveEnabled()) {
                    ActivityLauncher.launch(this);
                } else {
                    // Otherwise show the refund page in the in-app web view
                    Intent intent = new Intent(VipNotesActivity.this, IapWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(StringDecoder.decode(""), getString(com.solvidor.xprojects.R.string.refund_page_title));
                    intent.putExtra(StringDecoder.decode(""), AppConfig.getAgreementUrl());
                    startActivity(intent);
                }
            });
        }


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {

            // Tapping an order copies its id to the clipboard
            adapter = new VipOrderAdapter((position) -> {
                ClipboardManager manager = clipboardManager;
                if (manager == null) {
                    Object systemService = getSystemService(StringDecoder.decode(""));
                    if (systemService == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    manager = (ClipboardManager) systemService;
                }
                clipboardManager = manager;
                VipOrder order = adapter != null ? adapter.getData(position) : null;
                orderId = order != null ? order.getOrderId() : null;
                VipOrder clipOrder = adapter != null ? adapter.getData(position) : null;
                ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), clipOrder != null ? clipOrder.getOrderId() : null);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                ToastHelper.show(VipNotesActivity.this, getString(com.solvidor.xprojects.R.string.order_id_copied));
                return Unit.INSTANCE;
            });


            if (adapter != null) {
                adapter.setOnLoadMoreListener(() -> {
                    if (presenter != null) presenter.loadMore();
                    return Unit.INSTANCE;
                });
            }


            if (adapter != null) {
                adapter.setOnRetryListener(() -> {
                    ProgressBarView mProgressBar = findViewById(R.id.circle_progress_bar);
                    if (mProgressBar != null) mProgressBar.show();
                    if (presenter != null) presenter.refresh();
                    return Unit.INSTANCE;
                });
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onOrders(boolean isLoadMore, boolean hasMore, List<VipOrder> orders) {
        Intrinsics.checkNotNullParameter(orders, StringDecoder.decode(""));
        if (debugLogging) {
            Log.d(tag, StringDecoder.decode("") + isLoadMore + StringDecoder.decode("") + hasMore);
        }


        ProgressBarView progressBar = findViewById(R.id.circle_progress_bar);
        if (progressBar != null) {
            progressBar.hide();
        }


        if (adapter != null) {
            adapter.setLoadMoreState(hasMore ? LoadMoreState.NO_DATA : LoadMoreState.COMPLETE);
        }


        if (isLoadMore) {
            if (adapter != null) {
                adapter.addData(orders);
            }
        } else {

            if (adapter != null) {
                adapter.setData(orders);
            }

            if (orders.isEmpty()) {

                if (adapter != null) {
                    adapter.setLoadMoreState(LoadMoreState.NONE);
                }

                LinearLayout llNoData = findViewById(R.id.llNoData);
                llNoData.setVisibility(View.VISIBLE);

                LinearLayout llRefresh = findViewById(R.id.llRefresh);
                llRefresh.setVisibility(View.GONE);

                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }

                RelativeLayout container = findViewById(R.id.rl_container);
                if (container != null) {
                    container.setBackgroundResource(org.lorvaria.mediation.ssp.R.color.white);
                }
            } else {

                LinearLayout llNoData = findViewById(R.id.llNoData);
                llNoData.setVisibility(View.GONE);

                LinearLayout llRefresh = findViewById(R.id.llRefresh);
                llRefresh.setVisibility(View.GONE);

                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                RelativeLayout container = findViewById(R.id.rl_container);
                if (container != null) {
                    container.setBackgroundResource(com.solvidor.xprojects.R.color.order_list_background);
                }
            }
        }
    }


    @Override
    public void onLoadFailed(boolean isNetworkAvailable) {
        if (debugLogging) {
            Log.d(tag, Intrinsics.stringPlus(StringDecoder.decode(""), isNetworkAvailable));
        }


        ProgressBarView progressBar = findViewById(R.id.circle_progress_bar);
        if (progressBar != null) {
            progressBar.hide();
        }


        if (!isNetworkAvailable) {
            LinearLayout llNoData = findViewById(R.id.llNoData);
            llNoData.setVisibility(View.GONE);

            LinearLayout llRefresh = findViewById(R.id.llRefresh);
            llRefresh.setVisibility(View.VISIBLE);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {

            if (adapter != null) {
                adapter.setLoadMoreState(LoadMoreState.NONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
    }
}
