package app.startup.sdk.init;

import android.app.Application;

import app.core.lib.common.StringDecoder;
import app.core.lib.common.cache.CacheManager;
import app.core.lib.common.gameplay.FeatureSettings;
import app.core.lib.common.gameplay.FeatureState;
import app.core.lib.common.gameplay.Refresher;
import soldenor.oflfjased.deassof.mimerel.gameplay.StoragePaths;
import app.push.core.PushManager;
import app.widget.core.WidgetManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that runs the remaining initialization once the
// privacy check has passed.
public final class PrivacyInitTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public int label;
    public final Application application;

    public PrivacyInitTask(Application application, Continuation<? super PrivacyInitTask> continuation) {
        super(2, (Continuation) continuation);
        this.application = application;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrivacyInitTask(application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PrivacyInitTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(result);
        PushManager.getInstance(application).start(application);
        StoragePaths.init(application);
        CacheManager.Companion.getInstance().init(application);
        if (FeatureSettings.getInstance().isEnabled()) {
            FeatureState.onEnabled();
        } else {
            FeatureState.onDisabled();
        }
        Refresher.INSTANCE.refresh(false);
        WidgetManager.init(application);
        return Unit.INSTANCE;
    }
}
