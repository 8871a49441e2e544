package org.lorvaria.ssplib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.runtime.text.codec.StringDecoder;

public class SplashAdView extends FrameLayout {
    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");
    public View clickResponseView;
    public ImageView ivMain;
    public TextView mOpenClickTextView;
    public SspAdOffer mSspAdOffer;
    public Context mContext;
    public TextView tvSkip;

    public View getClickResponseView() {
        return this.clickResponseView;
    }

    public SplashAdView(@NonNull Context context, @NonNull SspAdOffer sspAdOffer) {
        super(context);
        this.mContext = context;
        this.mSspAdOffer = sspAdOffer;
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = FrameLayout.inflate(this.mContext, R.layout.layout_splash_view, this);
        this.ivMain = (ImageView) view.findViewById(R.id.iv_main);
        this.tvSkip = (TextView) view.findViewById(R.id.tv_skip);
        this.mOpenClickTextView = (TextView) view.findViewById(R.id.click_compliance_text);
        SspAdOffer sspAdOffer = this.mSspAdOffer;
        if (sspAdOffer == null || TextUtils.isEmpty(sspAdOffer.openActionText)) {
            this.clickResponseView = this;
            this.mOpenClickTextView.setVisibility(View.GONE);
            return;
        }
        this.clickResponseView = this.mOpenClickTextView;
        this.mOpenClickTextView.setText(this.mSspAdOffer.openActionText);
        this.mOpenClickTextView.setVisibility(View.VISIBLE);
    }

    public void setSkipListener(View.OnClickListener onClickListener) {
        this.tvSkip.setOnClickListener(onClickListener);
    }

    public void setSkipText(String text) {
        this.tvSkip.setText(text);
    }

    public void setSkipVisibility(int visibility) {
        if (visibility == 0 || visibility == 4 || visibility == 8) {
            this.tvSkip.setVisibility(visibility);
        }
    }
}
