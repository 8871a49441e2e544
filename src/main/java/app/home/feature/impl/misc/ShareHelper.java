package app.home.feature.impl.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvidor.xprojects.R;

import common.sdk.core.helper.ToastHelper;
import app.main.base.common.DialogHelper;
import app.common.core.util.StringDecoder;
import app.common.base.util.config.UrlConfig;
import app.photo.editor.collage.config.FeatureFlags;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;
import app.editor.core.ui.gallery.dialog.InputDialog;
import app.editor.core.ui.gallery.dialog.MessageDialog;
import camera.app.base.module.push.notice.ImageFileHelper;
import app.gallery.core.media.store.MediaStoreHelper;
import app.lib.base.widget.share.pick.PickShareAppStarter;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj.SuccessDialogFragment;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.MediaOperations;

import java.util.ArrayList;

public final class ShareHelper implements MediaOperations, Parcelable {
    public static final Parcelable.Creator<ShareHelper> CREATOR = new CreatorImpl();

    // Trims the entered text and applies it to the item at the given path.
    public static final void submitInput(Context context, ShareHelper shareHelper, String path, Handler handler, String input) {
        int length = input.length() - 1;
        int i = 0;
        boolean fromEnd = false;
        while (i <= length) {
            boolean isBlank = input.charAt(!fromEnd ? i : length) <= ' ';
            if (fromEnd) {
                if (!isBlank) {
                    break;
                }
                length--;
            } else if (isBlank) {
                i++;
            } else {
                fromEnd = true;
            }
        }
        String name = input.subSequence(i, length + 1).toString();
        if (name.length() == 0) {
            ToastHelper.showToastSafely(context, context.getString(R.string.xm) + name, Toast.LENGTH_LONG);
        } else {
            shareHelper.applyInput(context, name, path, handler);
        }
    }

    private static final class CreatorImpl implements Parcelable.Creator<ShareHelper> {
        @Override // android.os.Parcelable.Creator
        public final ShareHelper createFromParcel(Parcel parcel) {
            parcel.readInt();
            return new ShareHelper();
        }

        @Override // android.os.Parcelable.Creator
        public final ShareHelper[] newArray(int i) {
            return new ShareHelper[i];
        }
    }

    // Clicks on list items are ignored.
    public static final void onViewClick(View view) {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void shareItem(Context context, String id) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || id.length() == 0) {
            return;
        }
        Picture mediaById = MediaStoreHelper.getImageByPath(context, id);
        if (mediaById == null) {
            return;
        }
        ImageFileHelper.shareImage(mediaById, activity, R.string.xx);
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void showDetail(Context context, String srcPath) {
        if (srcPath.length() == 0) {
            return;
        }
        ArrayList<String> imageInfo = ImageFileHelper.getImageInfo(context, srcPath);
        if (imageInfo == null || imageInfo.size() <= 0) {
            return;
        }
        MessageDialog listDialog = new MessageDialog(context, imageInfo, R.style.c);
        listDialog.clickListener = ShareHelper::onViewClick;
        listDialog.show();
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void refresh(Context context) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity == null) {
            return;
        }
        String tag = StringDecoder.decode("");
        Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragmentByTag instanceof SuccessDialogFragment)) {
            fragmentByTag = null;
        }
        SuccessDialogFragment progressDialogFragment = (SuccessDialogFragment) fragmentByTag;
        if (progressDialogFragment == null) {
            return;
        }
        progressDialogFragment.dismiss();
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void showMessage(Context context, String title) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity == null) {
            return;
        }
        String tag = StringDecoder.decode("");
        Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragmentByTag instanceof SuccessDialogFragment)) {
            fragmentByTag = null;
        }
        SuccessDialogFragment progressDialogFragment = (SuccessDialogFragment) fragmentByTag;
        if (progressDialogFragment == null) {
            return;
        }
        progressDialogFragment.updateTitle(title);
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void scanMedia(Context context, String srcPath, Handler handler) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity == null) {
            return;
        }
        showScanConfirmDialog(activity, handler);
    }

    // On confirm a progress dialog is shown and the handler gets message 0 after 1.5 s.
    public final void showScanConfirmDialog(FragmentActivity activity, Handler handler) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        String title = activity.getString(R.string.qp);
        String message = activity.getString(R.string.qm);
        String secondButtonText = activity.getString(R.string.av8);
        String firstButtonText = activity.getString(R.string.a8y);
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(activity, title, message, 8, firstButtonText, secondButtonText, true, true);
        MessageDialogFragment.Listener buttonListener = new MessageDialogFragment.Listener() {
            @Override // soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment.ButtonListener
            public void onNegativeClick(int i) {
            }

            @Override // soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment.ButtonListener
            public void onPositiveClick(int i) {
                FragmentManager progressFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction progressTransaction = progressFragmentManager.beginTransaction();
                String progressText = activity.getResources().getString(R.string.qw);
                SuccessDialogFragment progressDialog = SuccessDialogFragment.newInstance(progressText, false);
                progressDialog.show(progressTransaction, StringDecoder.decode(""));
                progressDialog.showProgress();
                handler.sendEmptyMessageDelayed(0, 1500L);
            }
        };
        dialog.setButtonListener(buttonListener);
        dialog.show(transaction, StringDecoder.decode(""));
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void scanMediaAsync(final Context context, final String srcPath, final Handler handler) {
        new InputDialog(context, R.style.c, input -> submitInput(context, this, srcPath, handler, input),
                context.getString(R.string.xu)).show();
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void copyItem(Context context, String value, String extra, int operationStepId) {
        if (!FeatureFlags.isEnabled()) {
            return;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || value.length() == 0) {
            return;
        }
        DialogHelper.showStyledDialog(activity, operationStepId, value, StringDecoder.decode(""), extra);
    }

    @Override // app.gallery.core.media.model.MediaOperations
    public void setAs(Context context, String value) {
        if (!FeatureFlags.isEnabled()) {
            return;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || value.length() == 0) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(value);
        PickShareAppStarter.start(activity, list, true,
                UrlConfig.getUrl(StringDecoder.decode("")), 20000);
    }

    public final void applyInput(Context context, String name, String path, Handler handler) {
        if (path.length() == 0) {
            return;
        }
        int separatorIndex = path.indexOf(StringDecoder.decode(""));
        if (separatorIndex > -1) {
            String prefix = path.substring(0, separatorIndex + 1);
            String newPath = prefix + name + StringDecoder.decode("");
            ImageFileHelper imageManager = new ImageFileHelper(context);
            if (imageManager.rename(path, name)) {
                ToastHelper.showToastSafely(context, context.getString(R.string.xw), Toast.LENGTH_LONG);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = newPath;
                handler.sendMessage(message);
            } else {
                ToastHelper.showToastSafely(context, context.getString(R.string.xv), Toast.LENGTH_LONG);
            }
        }
    }
}
