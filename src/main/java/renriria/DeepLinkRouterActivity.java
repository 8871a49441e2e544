/*
 * Turns deep-link URIs into activity launches. The activity resolves its own launching intent
 * through LinkHandler, starts the result and finishes either way. The Companion's route builds a
 * VIEW intent from a link string. If LinkHandler can't resolve it, route tries a fixed package and
 * then any app that handles the link, then hands off to launch. launch either starts the target
 * alone or stacks it above the home activity so Back returns home. createPendingIntent does the
 * same stacking for deferred launches.
 */
package renriria;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.home.core.launcher.FragmentHost;
import common.deeplink.core.routing.handler.LinkHandler;

public final class DeepLinkRouterActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Intent resolvedIntent = LinkHandler.instance.resolve(this, intent);
        // Read before the null check so the forwarding decision below uses the flags the caller
        // sent.
        boolean isNewTask = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        // An unresolvable link cancels, so a caller waiting for a result gets RESULT_CANCELED
        // rather than nothing.
        if (resolvedIntent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (!isNewTask) {
            // FLAG_ACTIVITY_FORWARD_RESULT: pass the result back to the original caller
            resolvedIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        // The request code must stay -1, because Android refuses FLAG_ACTIVITY_FORWARD_RESULT when
        // a result is also requested. Passing true twice means a target that is not home or splash
        // gets home placed beneath it.
        Companion.access$launch(Companion, this, resolvedIntent, -1, true, true);
        // Finishing right after the start keeps this router out of the back stack.
        finish();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static final boolean access$launch(Companion companion, Context context, Intent intent, int requestCode, boolean useTask, boolean popSplash) {
            return companion.launch(context, intent, requestCode, useTask, popSplash);
        }

        public final boolean route(Context context, String deepLink, int requestCode, String formSource, boolean popSplash) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            PackageManager pm = context.getPackageManager();
            Intent rawIntent = new Intent();
            rawIntent.setAction("android.intent.action.VIEW");
            rawIntent.setData(Uri.parse(deepLink));
            rawIntent.putExtra("requestCode", requestCode);
            // A null or blank source becomes "default", so the extra reads "deeplink_default"; a
            // source "push" gives "deeplink_push".
            if (formSource == null || StringsKt.isBlank(formSource)) {
                formSource = "default";
            }
            rawIntent.putExtra("form_source", Intrinsics.stringPlus("deeplink_", formSource));
            Intent intent = LinkHandler.instance.resolve(context, rawIntent);
            // This stays true unless the link leaves for an outside app.
            boolean useTask = true;
            if (intent == null) {
                // First restrict the same raw intent to one fixed package before trying any
                // handler.
                Intent origin = new Intent(rawIntent).setPackage("com.example.companionapp");
                Intrinsics.checkNotNullExpressionValue(origin, "Intent(rawIntent).setPackage(BuildConfig.CUT_APPLICATION_ID)");
                ComponentName component = origin.resolveActivity(pm);
                if (component == null) {
                    // fall back to any app that can handle the link
                    ComponentName fallback = rawIntent.resolveActivity(pm);
                    // If nothing resolves, intent stays null and route returns false without
                    // launching.
                    intent = fallback != null ? rawIntent.setComponent(fallback) : null;
                    // An outside app gets no home stacking, and launch catches its start failures
                    // and returns false.
                    useTask = false;
                } else {
                    intent = origin.setComponent(component);
                }
            }
            if (intent != null) {
                return launch(context, intent, requestCode, useTask, popSplash);
            }
            return false;
        }

        public final Intent createHomeIntent(Context context) {
            Intent intent = new Intent();
            // The intent carries no flags; launch adds FLAG_ACTIVITY_NEW_TASK itself because it
            // starts from the application context.
            intent.setClass(context, FragmentHost.instance.getFragmentClass());
            return intent;
        }

        public final boolean isLauncherTarget(Intent $this$isLauncherTarget) {
            ComponentName component = $this$isLauncherTarget.getComponent();
            String className = component == null ? null : component.getClassName();
            // Only the home class and one fixed splash class count. An intent without a component
            // gives a null name and so returns false.
            return Intrinsics.areEqual(className, FragmentHost.instance.getFragmentClass().getName()) || Intrinsics.areEqual(className, "org.saturn.splash.view.SplashMainActivity");
        }

        public final void startIntent(Context context, Intent intent, int requestCode) {
            // Only an Activity can receive the result for requestCode. Other contexts need
            // NEW_TASK, and no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }

        public final boolean launch(Context context, Intent intent, int requestCode, boolean useTask, boolean popSplash) {
            if (useTask) {
                // If popSplash is off or the target is already home or splash, it is started
                // alone.
                if (!popSplash || isLauncherTarget(intent)) {
                    startIntent(context, intent, requestCode);
                } else {
                    Intent homeIntent = createHomeIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intrinsics.checkNotNullExpressionValue(homeIntent, "createHomeIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
                    // The array order matters: home first, target on top, so Back from the target
                    // lands on home.
                    context.getApplicationContext().startActivities(new Intent[]{homeIntent, intent});
                }
                return true;
            }
            // On the outside-app path any start exception becomes false instead of reaching the
            // caller.
            try {
                startIntent(context, intent, requestCode);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public final PendingIntent createPendingIntent(Context context, String deepLink, int requestCode, int flags, String formSource) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            // Unlike route, no action is set and there is no fallback to other apps; an unresolved
            // link gives null.
            Intent rawIntent = new Intent().setData(Uri.parse(deepLink));
            Intrinsics.checkNotNullExpressionValue(rawIntent, "Intent().setData(Uri.parse(deepLink))");
            Intent intent = LinkHandler.instance.resolve(context, rawIntent);
            if (intent == null) {
                return null;
            }
            if (formSource == null || StringsKt.isBlank(formSource)) {
                formSource = "default";
            }
            intent.putExtra("form_source", Intrinsics.stringPlus("deeplink_", formSource));
            if (isLauncherTarget(intent)) {
                return PendingIntent.getActivity(context, requestCode, intent, flags);
            }
            // getActivities builds the same home-then-target stack for when the PendingIntent
            // fires.
            return PendingIntent.getActivities(context, requestCode, new Intent[]{createHomeIntent(context), intent}, flags);
        }
    }
}
