package account.core.part;

import androidx.annotation.AnyThread;

import common.text.StringCodec;

import java.util.concurrent.atomic.AtomicReference;

import org.n.account.parts.api.AccountPartApi;

/**
 * 帐号模块
 */
public class AccountPartHolder {
    public static final AtomicReference<AccountPartApi> partApi = new AtomicReference<>();

    /**
     * 设置api组件，只能设置一次
     */
    @AnyThread
    public static void setPartApi(AccountPartApi api) {
        if (!partApi.compareAndSet(null, api)) {
            throw new AssertionError(StringCodec.decode(""));
        }
    }

}
