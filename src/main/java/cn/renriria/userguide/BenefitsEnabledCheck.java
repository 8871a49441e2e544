/*
 * Wraps AppConfig.isBenefitsEnabled() as a zero-argument Kotlin function so it can seed a lazy
 * value. Each invoke reads the flag again and boxes it.
 */
package cn.renriria.userguide;

import com.app.core.config.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BenefitsEnabledCheck extends Lambda implements Function0 {
    public static final BenefitsEnabledCheck INSTANCE = new BenefitsEnabledCheck();

    public BenefitsEnabledCheck() {
        super(0);
    }

    public final boolean isEnabled() {
        return AppConfig.isBenefitsEnabled();
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(isEnabled());
    }
}
