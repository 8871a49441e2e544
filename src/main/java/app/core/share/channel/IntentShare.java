package app.core.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import app.core.share.ShareHelper;
import app.core.share.ShareStrings;

import lib.base.text.codec.StringDecoder;

public class IntentShare
        implements Share {
    public ShareHelper.ShareData shareData;

    public IntentShare(ShareHelper.ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public void share()
            throws Exception {
        try {
            String msg = this.shareData.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Intent intent = new Intent(StringDecoder.decode(""));

            if (TextUtils.isEmpty(this.shareData.mimeType)) {
                intent.setType(StringDecoder.decode(""));
            } else {
                intent.setType(this.shareData.mimeType);
            }
            intent.putExtra(StringDecoder.decode(""), this.shareData.title);
            intent.putExtra(StringDecoder.decode(""), msg);

            if (this.shareData.imageUri != null) {
                intent.putExtra(StringDecoder.decode(""), this.shareData.imageUri);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (TextUtils.isEmpty(this.shareData.packageName)) {
                String chooserTitle = this.shareData.context.getString(ShareStrings.share);
                this.shareData.context.startActivity(Intent.createChooser(intent, chooserTitle));
            } else {
                intent.setPackage(this.shareData.packageName);
                this.shareData.context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
