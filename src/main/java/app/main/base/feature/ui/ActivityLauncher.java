/*
 * Opens VipOrderWebActivity from any context. A non-Activity context, such as an Application, has
 * no task for the new activity to join, so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
 */
package app.main.base.feature.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import renriria.VipOrderWebActivity;

public final class ActivityLauncher {

    public static final void launch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, VipOrderWebActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
