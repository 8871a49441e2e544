package com.bramerel.edit.free.vip.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.filter.camera.lite.utils.VipOrder;
import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.camera.base.feature.cutout.data.DateUtils;
import com.common.lib.util.StringDecoder;
import app.common.base.ui.BaseRecyclerAdapter;

public final class VipOrderViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public int position;
    public final TextView goodsNameView;
    public final TextView startTimeView;
    public final TextView endTimeView;
    public final TextView payChannelView;
    public final TextView payTimeView;
    public final TextView orderIdView;
    public final TextView actionView;
    public final TextView priceView;
    public final TextView refundView;

    public VipOrderViewHolder(View itemView, Function1<? super Integer, Unit> listener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        this.goodsNameView = itemView != null ? (TextView) itemView.findViewById(R.id.b0o) : null;
        this.startTimeView = itemView != null ? (TextView) itemView.findViewById(R.id.b2v) : null;
        this.endTimeView = itemView != null ? (TextView) itemView.findViewById(R.id.ayf) : null;
        this.payChannelView = itemView != null ? (TextView) itemView.findViewById(R.id.b13) : null;
        this.payTimeView = itemView != null ? (TextView) itemView.findViewById(R.id.b12) : null;
        this.orderIdView = itemView != null ? (TextView) itemView.findViewById(R.id.b0y) : null;
        this.actionView = (TextView) (itemView != null ? itemView.findViewById(R.id.axv) : null);
        this.priceView = itemView != null ? (TextView) itemView.findViewById(R.id.b1_) : null;
        this.refundView = itemView != null ? (TextView) itemView.findViewById(R.id.b2x) : null;
        TextView clickView = this.actionView;
        if (clickView != null) {
            clickView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    onActionClick(listener, VipOrderViewHolder.this, it);
                }
            }));
        }

    }

    public static final void onActionClick(Function1 $listener, VipOrderViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter($listener, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(this$0, StringDecoder.decode(""));
        $listener.invoke(this$0.position);
    }

    public final void bind(VipOrder order, int position) {
        Intrinsics.checkNotNullParameter(order, StringDecoder.decode(""));
        this.position = position;
        TextView textView = this.goodsNameView;
        if (textView != null) {
            textView.setText((CharSequence)order.getGoodsName());
        }

        String startTimeStr = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.at_),
                DateUtils.companion.formatDateTime(order.getStartTime()));
        textView = this.startTimeView;
        if (textView != null) {
            textView.setText((CharSequence)startTimeStr);
        }

        String endTimeStr = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.asg),
                DateUtils.companion.formatDateTime(order.getEndTime()));
        textView = this.endTimeView;
        if (textView != null) {
            textView.setText((CharSequence)endTimeStr);
        }


        String payTimeStr = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.at1),
                DateUtils.companion.formatDateTime(order.getPayTime()));
        textView = this.payTimeView;
        if (textView != null) {
            textView.setText((CharSequence)payTimeStr);
        }


        String payChannelStr;
        if (Intrinsics.areEqual((CharSequence)StringDecoder.decode(""), (CharSequence)order.getChannelId())) {
            payChannelStr = CameraApp.Companion.getInstance().getString(R.string.aae);
        } else {
            payChannelStr = CameraApp.Companion.getInstance().getString(R.string.aad);
        }
        Intrinsics.checkNotNullExpressionValue(payChannelStr, StringDecoder.decode(""));

        textView = this.payChannelView;
        if (textView != null) {
            textView.setText((CharSequence) (CameraApp.Companion.getInstance().getString(R.string.at2) + "" + payChannelStr));
        }

        String orderIdStr = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.asy),
                (Object)order.getOrderId());
        textView = this.orderIdView;
        if (textView != null) {
            textView.setText((CharSequence)orderIdStr);
        }

        String priceStr = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.at6),
                (Object)order.getPrice());
        textView = this.priceView;
        if (textView != null) {
            textView.setText((CharSequence)priceStr);
        }

        int orderStatus = order.getOrderStatus();
        if (orderStatus == 5) {
            textView = this.refundView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.refundView;
            if (textView != null) {
                textView.setText((CharSequence)CameraApp.Companion.getInstance().getString(R.string.at4));
            }
        } else {
            textView = this.refundView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }


    }

}
