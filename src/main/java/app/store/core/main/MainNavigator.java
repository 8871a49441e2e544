package app.store.core.main;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.camera.core.main.router.DeepLinkNavigator;
import soldenor.oflfjased.deassof.mimerel.gameplay.SharedState;
import app.home.main.ui.feed.PurchaseRecordsFragment;

import com.bramerel.edit.free.edit.SnapEditActivity;

import growth.attribution.InstallAttribution;

import renriria.CutoutEditActivity;
import cn.renriria.MainActivity;

public final class MainNavigator {
    public static final MainNavigator INSTANCE = new MainNavigator();

    public final Class<MainActivity> getActivityClass() {
        return MainActivity.class;
    }

    public final Fragment createFragment() {
        return new PurchaseRecordsFragment();
    }

    public final void refreshHost(FragmentActivity activity) {
        MainActivity hostActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (hostActivity != null) {
            hostActivity.refresh();
        }
    }

    public final void openMainScreen(Activity activity, boolean clearTask, String target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, app.common.base.util.StringDecoder.decode(""));
        Intent intent = new Intent(activity, MainActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra(app.common.base.util.StringDecoder.decode(""), target);
        intent.putExtra(app.common.base.util.StringDecoder.decode(""), app.common.base.util.StringDecoder.decode(""));
        activity.startActivity(intent);
    }

    public final void launchActivity(Activity activity, boolean newTask, String path, String source, String recId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, app.common.base.util.StringDecoder.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, app.common.base.util.StringDecoder.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, app.common.base.util.StringDecoder.decode(""));
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.setFlags(newTask ? (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra(app.common.base.util.StringDecoder.decode(""), path);
        mainIntent.putExtra(app.common.base.util.StringDecoder.decode(""), recId);
        mainIntent.putExtra(app.common.base.util.StringDecoder.decode(""), app.common.base.util.StringDecoder.decode(""));
        // When the path passes both checks, the cutout editor is stacked on top of the main screen.
        if (StringsKt.startsWith(path, app.common.base.util.StringDecoder.decode(""), false) && StringsKt.contains(path, app.common.base.util.StringDecoder.decode(""), false)) {
            Intent editorIntent = new Intent(activity, CutoutEditActivity.class);
            editorIntent.putExtra(app.common.base.util.StringDecoder.decode(""), SharedState.INSTANCE.getPreview());
            editorIntent.putExtra(app.common.base.util.StringDecoder.decode(""), true);
            editorIntent.putExtra(app.common.base.util.StringDecoder.decode(""), SharedState.INSTANCE.getEntryType());
            activity.startActivities(new Intent[]{mainIntent, editorIntent});
        } else {
            activity.startActivity(mainIntent);
            DeepLinkNavigator.companion.navigate(path, activity, recId);
        }
    }

    public final boolean tryOpenSnapEdit(Context context, String imagePath, String source, int tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, app.common.base.util.StringDecoder.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePath, app.common.base.util.StringDecoder.decode(""));
        if (InstallAttribution.INSTANCE.isRestricted(context)) {
            return false;
        }
        SnapEditActivity.start(context, imagePath, source, tab);
        return true;
    }

    public final boolean isUnnatural(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, app.common.base.util.StringDecoder.decode(""));
        return InstallAttribution.INSTANCE.getType(context) == InstallAttribution.Type.UNNATURAL;
    }

    public final String sanitize(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, app.common.base.util.StringDecoder.decode(""));
        return "";
    }
}
