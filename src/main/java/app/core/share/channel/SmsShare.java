package app.core.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import app.core.share.ShareHelper;
import app.base.contacts.picker.util.ContactUtils;

public class SmsShare implements Share {

  public ShareHelper.ShareData shareData;

  public SmsShare(ShareHelper.ShareData shareData) {
    this.shareData = shareData;
  }

  @Override public void share() throws Exception {
      String msg = shareData.getMessage();
      if (TextUtils.isEmpty(msg)) {
          return;
      }
      ContactUtils.openSmsComposer(shareData.context, msg, null);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }
}
