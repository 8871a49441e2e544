package app.core.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.core.share.ShareHelper;

import lib.base.text.codec.StringDecoder;

public class FacebookShare
        implements Share {
    public Activity activity;
    public CallbackManager callbackManager;
    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>()
    {
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException exception) {
        }

        @Override
        public void onSuccess(Sharer.Result result) {
        }
    };
    public ShareHelper.ShareData shareData;

    public FacebookShare(Activity activity, ShareHelper.ShareData shareData) {
        this.shareData = shareData;
        this.activity = activity;
    }

    @Override
    public void share()
            throws Exception {
        if (this.activity == null) {
            throw new Exception(StringDecoder.decode(""));
        }
        this.callbackManager = CallbackManager.Factory.create();
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentTitle(this.shareData.title);
        builder.setContentDescription(this.shareData.description);
        builder.setContentUrl(Uri.parse(this.shareData.url));
        ShareDialog shareDialog = new ShareDialog(this.activity);
        ShareLinkContent content = builder.build();
        if (!shareDialog.canShow(content)) {
            throw new Exception(StringDecoder.decode(""));
        }
        shareDialog.registerCallback(this.callbackManager, this.callback, 101);
        shareDialog.show(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
