package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import common.runtime.text.codec.StringDecoder;

public final class RewardImageView extends FrameLayout {
    public IRewardImageListener mIRewardImageListener;
    public final Context mContext;

    public RewardImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RewardImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RewardImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        this.mContext = context;
        initView();
    }

    public RewardImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void initView() {
        inflate(this.mContext, R.layout.reward_image_view, this);
        ((FrameLayout) findViewById(R.id.interstitial_close)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                IRewardImageListener iRewardImageListener = RewardImageView.this.mIRewardImageListener;
                if (iRewardImageListener != null) {
                    iRewardImageListener.onAdPageClose();
                }
            }
        });
        ((ImageView) findViewById(R.id.video_cover_end)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                IRewardImageListener iRewardImageListener = RewardImageView.this.mIRewardImageListener;
                if (iRewardImageListener != null) {
                    iRewardImageListener.onAdImageClicked();
                }
            }
        });
    }

    public final void setIRewardImageListener(IRewardImageListener iRewardImageListener) {
        Intrinsics.checkParameterIsNotNull(iRewardImageListener, StringDecoder.decode(""));
        this.mIRewardImageListener = iRewardImageListener;
    }

    public final void setVideoEndCover(String url) {
        Intrinsics.checkParameterIsNotNull(url, StringDecoder.decode(""));
        Glide.with(this.mContext).load(url).into((ImageView) findViewById(R.id.video_cover_end));
    }

    public interface IRewardImageListener {
        void onAdImageClicked();

        void onAdPageClose();
    }
}
