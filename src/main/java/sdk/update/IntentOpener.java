package sdk.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import sdk.core.text.codec.StringCodec;
import sdk.update.model.UpdateInfo;

@SuppressLint("LongLogTag")
public interface IntentOpener {
    boolean open(Context context, UpdateInfo updateInfo, String versionFileUri);
    class UrlIntentOpener implements IntentOpener {
        @Override
        public boolean open(Context context, UpdateInfo updateInfo, String versionFileUri) {
            if(updateInfo.canOpenUrl()){
                Intent intent = new Intent(StringCodec.decode(""));
                intent.setData(Uri.parse(versionFileUri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    context.startActivity(intent);
                    return true;
                }catch (Exception e){
                    return false;
                }
            }
            return false;
        }
    }
    class AssetIntentOpener implements IntentOpener {
        @Override
        public boolean open(Context context, UpdateInfo updateInfo, String versionFileUri) {
            if(updateInfo.hasAssetPrefix()){
                Intent intent = new Intent(StringCodec.decode(""));
                intent.setData(Uri.parse(updateInfo.getAssetUri()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    context.startActivity(intent);
                    return true;
                }catch (Exception e){
                    return false;
                }
            }
            return false;
        }
    }
}
