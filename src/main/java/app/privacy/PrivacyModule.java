/*
 * Wires the privacy features together at startup and opens the permission page. init must run
 * before any code reads these services back. It registers the Fornax and app services, stores the
 * same app service object as both the ManagerProvider and the PrivacyService, and installs a
 * Factory that builds PrivacyDialog instances. openPage forwards to PermissionTabActivity, passing
 * an optional result callback.
 */
package app.privacy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import me.jessyan.autosize.AutoSizeConfig;

import fornax.service.FornaxService;

import renriria.PermissionTabActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/*
 * 注册**隐私服务**等服务实现
 * 初始化一些基本依赖，比如说**Fornax**
 * */
public final class PrivacyModule {
    public final void init(final Application application, AppService appServiceImpl, FornaxService fornaxServiceImpl) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appServiceImpl, "appServiceImpl");
        Intrinsics.checkNotNullParameter(fornaxServiceImpl, "fornaxServiceImpl");
        AutoSizeConfig.getInstance().setCustomFragment(true);
        FornaxService.INSTANCE.set(fornaxServiceImpl);
        AppService.INSTANCE.set(appServiceImpl);
        ManagerProvider.locator.set(appServiceImpl);
        PrivacyService.REGISTRY.set(appServiceImpl);
        // Registering replaces any earlier factory, so if init runs twice, the second anonymous
        // factory stays in place.
        AgreementDialog.Factory.HOLDER.set(new AgreementDialog.Factory() {
            @Override
            public AgreementDialog create(ComponentActivity activity, Function0<Unit> doOnAgreed, Function0<Unit> doOnDisagreed) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(doOnAgreed, "doOnAgreed");
                Intrinsics.checkNotNullParameter(doOnDisagreed, "doOnDisagreed");
                return new PrivacyDialog(activity, doOnAgreed, doOnDisagreed);
            }
        });
    }


    public static final PrivacyModule INSTANCE = new PrivacyModule();

    // 默认参数版本：mask 第 2 位置位时 onResult 取 null
    public static void openPage$default(PrivacyModule module, Context context, Function1 onResult, int mask,
            Object marker) {
        // For example, mask 3 gives 3 & 2 = 2, so null is passed, while mask 1 gives 0 and
        // onResult is kept. The marker argument is ignored.
        module.openPage(context, (mask & 2) != 0 ? null : onResult);
    }

    public final void openPage(Context context, Function1<? super Intent, Unit> onResult) {
        Intrinsics.checkNotNullParameter(context, "context");
        // onResult may be null when this is reached through openPage$default.
        PermissionTabActivity.Companion.start(context, onResult);
    }

}
