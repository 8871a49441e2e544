package com.bramerel.edit.free.vip.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.filter.camera.lite.utils.VipOrder;
import com.solvidor.xprojects.R;

import com.common.lib.util.StringDecoder;
import app.common.base.ui.BaseRecyclerAdapter;
import com.common.lib.ui.BaseListAdapter;

public final class VipOrderAdapter extends BaseListAdapter<VipOrder> {
    public final Function1<Integer, Unit> listener;

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a0l, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        Function1<Integer, Unit> listener = this.listener;
        return (BaseRecyclerAdapter.ViewHolder)(new VipOrderViewHolder(view, listener));
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));
        VipOrder data = this.getData(i);
        if (data != null) {
            if (holder instanceof VipOrderViewHolder) {
                ((VipOrderViewHolder)holder).bind(data, i);
            }
        }
    }

    public VipOrderAdapter(Function1<? super Integer, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        this.listener = (Function1)listener;
    }


}
