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
import testing.LocalHost;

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

    /** A saved account's login goes to the account server (its host setting points here); the account it answers is signed in. */
    @Test
    public void savedAccountLoginSignsInTheAccountTheServerAnswers() throws Exception {
        LocalHost server = new LocalHost("account.host").answer("/", "{\"supaNo\":\"7\",\"nickname\":\"n\"}");
        try {
            Recorder recorder = new Recorder();
            new SavedLoginStep(() -> context, 8).login("key-1", recorder);
            LocalHost.waitFor(() -> recorder.events.contains("success"));
            assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/account/login ")
                    && server.requests.get(0).contains("accountKey=key-1"));
            assertEquals("7", AccountStore.getCurrent(context).supaNo);
            assertTrue(new AccountPartImpl(context).isLogined());
        } finally {
            server.stop();
        }
    }

    /** WeChat's login (type 9) sends its auth code; a server error code fails the login, and nobody signs in. */
    @Test
    public void weChatCodeLoginFailsWithTheServersErrorCode() throws Exception {
        LocalHost server = new LocalHost("account.host").answer("/", "{\"\":40022}");
        try {
            Recorder recorder = new Recorder();
            LoginHandler handler = LoginHandler.Factory.create(
                    org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), 9);
            Bundle code = new Bundle();
            code.putString("", "wx-code");
            handler.restore(code, recorder);
            LocalHost.waitFor(() -> recorder.events.contains("failed:40022"));
            assertTrue(server.requests.get(0).contains("token=wx-code") && server.requests.get(0).contains("type=9"));
            assertNull(AccountStore.getCurrent(context));
        } finally {
            server.stop();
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
