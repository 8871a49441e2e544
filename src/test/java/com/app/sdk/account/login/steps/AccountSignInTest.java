package com.app.sdk.account.login.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import com.app.sdk.account.model.Account;
import com.app.sdk.account.store.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.account.core.sdk.exception.ErrorCodeException;
import jalrito.oflfjased.deassof.deassof.AccountPartImpl;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import jalrito.oflfjased.deassof.wsjsd.ApiException;
import jalrito.oflfjased.deassof.wsjsd.JsonResponseParser;
import org.n.account.parts.api.AuthFailure;
import sdk.account.core.internal.model.AccountInfo;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    static class Recorder implements LoginListener {
        final List<String> events = new ArrayList<>();
        @Override public void onLoginFailed(int code, String msg) { events.add("failed:" + code); }
        @Override public void onLoginSuccess(AccountInfo info) { events.add("success"); }
        @Override public void onPreLogin(int i) { events.add("preLogin"); }
        @Override public void onPrePrepare(int i) { events.add("prePrepare"); }
        @Override public void onPrepareFinish() { events.add("prepareFinish"); }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void signedOut() {
        AccountStore.save(context, null, true);
    }

    @Test
    public void savedAccountLoginNeverSignsInByItself() {
        Recorder recorder = new Recorder();
        Bundle saved = new Bundle();
        saved.putString("", "user");
        new SavedLoginStep(() -> context, 8).restore(saved, recorder);
        assertEquals("prePrepare", recorder.events.get(0));
        assertTrue(recorder.events.contains("failed:" + LoginLogic.NOT_AVAILABLE));
        assertFalse(recorder.events.contains("success"));
        assertNull(AccountStore.getCurrent(context));
        assertFalse(new AccountPartImpl(context).isLogined());
    }

    @Test
    public void loginTypesAreOffSoTheHandlerFactoryRefuses() {
        try {
            LoginHandler.Factory.create(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), 9);
            fail("login type 9 must not be offered");
        } catch (ErrorCodeException expected) {
        }
    }

    @Test
    public void aSavedAccountIsTheSignedInOne() throws Exception {
        Account account = new Account();
        account.supaNo = "42";
        account.nickname = "n";
        account.save(context, true);
        assertSame(account, AccountStore.getDefaultAccount(context));
        AccountPartImpl part = new AccountPartImpl(context);
        assertTrue(part.isLogined());
        assertEquals("42", part.getCurrentAccount().getSupaNo());
        assertTrue(part.composeCookieWithSession("{}").contains("42"));
    }

    @Test(expected = AuthFailure.class)
    public void cookieWithoutSignedInUserFails() throws Exception {
        new AccountPartImpl(context).composeCookieWithSession("{}");
    }

    @Test
    public void serverErrorCodesBecomeApiExceptions() throws Exception {
        JsonResponseParser<String> parser = new JsonResponseParser<String>(context) {
            @Override
            public String parseBody(String body) {
                return "ok";
            }
        };
        assertEquals("ok", parser.parse(false, "{\"x\":1}"));
        try {
            parser.parse(false, "");
            fail();
        } catch (ApiException e) {
            assertEquals(-4115, e.getCode());
        }
        try {
            parser.parse(false, "not json");
            fail();
        } catch (ApiException e) {
            assertEquals(-4115, e.getCode());
        }
        // A non-zero server code goes to the SDK's result callback and fails the request.
        final int[] reported = {0};
        jalrito.oflfjased.deassof.deassof.AccountSdk.getOrCreateState(context)
                .setResultCallback((c, code, msg) -> reported[0] = code);
        try {
            parser.parse(false, "{\"\":5}");
            fail();
        } catch (ApiException e) {
            assertEquals(5, e.getCode());
        }
        assertEquals(5, reported[0]);
    }
}
