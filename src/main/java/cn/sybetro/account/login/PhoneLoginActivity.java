/*
 * Runs a two-stage phone-number login screen: the user types a mainland-style mobile number,
 * accepts the agreement and requests an SMS code, then types the code to log in. The boolean
 * phoneStage selects which set of views updateStageViews shows. Every path back to the number
 * stage goes through resetToPhoneInput. requestVerifyCode stores the handler it creates in the
 * static loginManager, and verifyCode later logs in with that same handler, so a code can only be
 * checked after a request. A shared CodeCountDownTimer keeps the get-code button disabled for 60
 * seconds after each successful send.
 */
package cn.sybetro.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.account.core.sdk.exception.ErrorCodeException;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import passport.sdk.core.api.model.UserInfo;
import sdk.account.core.internal.model.AccountInfo;
import passport.sdk.core.api.store.UserInfoStore;

import app.base.common.util.support.ui.widget.DialogUtils;
import common.sdk.core.R;
import common.sdk.core.analytics.report.EventReporter;
import app.common.ui.base.BaseActivity;
import common.sdk.core.base.AccountBridge;
import common.sdk.core.helper.ToastHelper;
import common.sdk.core.ui.AdManager;
import common.sdk.core.util.ToastUtils;

import renriria.VerCodeEditText;

public class PhoneLoginActivity extends BaseActivity implements VerCodeEditText.OnVerificationCodeChangedListener {
    public ImageView backIcon;
    /**
     * Read from the "is_unNatural" extra; when true, the back key on the number stage is consumed
     * without closing the screen.
     */
    public Boolean isUnNatural=false;
    public ImageView clearPhoneIcon;
    public Button getCodeButton;
    public EditText phoneInput;
    public TextView titleText,loginTipText,phoneNumberText,agreeText;
    public LinearLayout phoneLayout,agreeLayout;
    public VerCodeEditText codeInput;
    public ImageView agreeCheckIcon;
    public AdManager loadingDialog;
    public boolean isRequestingCode;
    public CodeCountDownTimer countDownTimer;
    /**
     * Static, so the handler created by the last code request is shared by every instance of this
     * screen.
     */
    public static LoginHandler loginManager;
    /**
     * Passed unchanged to LoginHandler.Factory.create to pick the login provider.
     */
    public int providerType=8;
    public String fromSource="";
    /**
     * True while the number entry views are shown, false while the code entry views are shown.
     */
    public boolean phoneStage=true;
    /**
     * Both flags are always set together by toggleAgreement; only agreedFlag is checked before a
     * code request.
     */
    public Boolean agreeChecked=false,agreedFlag=false;
    /**
     * Launches this screen with the flag stored under the "is_unNatural" key that onCreate reads
     * back.
     */
    public static void startActivity(Context context, Boolean isUnNatural) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("is_unNatural", isUnNatural);
        context.startActivity(intent);
    }
    //获取验证码倒计时
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // When the countdown ends, the button reads "get again" and becomes clickable so
            // another code can be requested.
            getCodeButton.setText(getString(R.string.get_again));
            getCodeButton.setBackgroundResource(R.drawable.get_code_press);
            getCodeButton.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Appends the whole seconds left, so 59,400 ms shows as the label followed by "59s".
            getCodeButton.setText(getString(R.string.get_again) + (millisUntilFinished / 1000) + "s");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before the watcher and listeners below are attached, because those
        // steps use the fields initViews fills.
        isUnNatural=getIntent().getBooleanExtra("is_unNatural",false);
        initViews();
        setupPhoneInputWatcher();
        setupClearPhoneButton();
        bindListeners();
        // Sent as the source argument of the sign_in report after a successful login; null when
        // the intent lacks this extra.
        fromSource = getIntent().getStringExtra("form_source");
        if(AccountBridge.getInstance() != null) {
            AccountBridge.getInstance().setCallback(this, agreeText);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    public final void initViews(){
        backIcon = findViewById(R.id.back_iv);
        clearPhoneIcon = findViewById(R.id.cancel_phone);
        phoneInput = findViewById(R.id.input_phone);
        getCodeButton = findViewById(R.id.get_code);
        titleText = findViewById(R.id.title_tv);
        loginTipText = findViewById(R.id.login_tip_tv);
        phoneLayout = findViewById(R.id.llPhone);
        codeInput = findViewById(R.id.editCode);
        phoneNumberText = findViewById(R.id.tvEditor);
        agreeCheckIcon = findViewById(R.id.agree_tip_2);
        agreeText = findViewById(R.id.agree_tv);
        agreeLayout = findViewById(R.id.agree_tip_ll);
        // phoneStage starts true, so the screen always opens on the number stage.
        updateStageViews();
    }
    public final void setupPhoneInputWatcher(){
        //手机号按 3-4-4 格式插入空格，满 13 位时启用获取验证码按钮
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field skips formatting and the button update; the clear icon's handler
                // resets the button background itself.
                if (s != null && s.length() != 0) {
                    int len = s.length();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < len; i++) {
                        // Spaces are kept only at indices 3 and 8, and any other space the user
                        // typed is dropped.
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        } else {
                            sb.append(s.charAt(i));
                            // Whenever the rebuilt text reaches 4 or 9 characters without a
                            // trailing space, a space goes before the last digit. Typing "1381"
                            // gives "138 1".
                            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // Rewriting only when the text changed keeps the setText below from running on
                    // text that is already formatted.
                    if (!sb.toString().equals(s.toString())) {
                        // Puts the cursor just after the edited character and moves it over an
                        // inserted space. Typing the fourth digit gives start 3, a space at index
                        // 3 in the new text, and a cursor of 5. Deleting one character with no
                        // space at start moves the cursor back to start.
                        int index = start + 1;
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        // The watcher is detached while setting the text, so the setText does not
                        // run this formatting again on its own output.
                        phoneInput.removeTextChangedListener(this);
                        phoneInput.setText(sb.toString());
                        phoneInput.addTextChangedListener(this);
                        phoneInput.setSelection(index);
                    }
                    // Thirteen characters means 11 digits plus the two inserted spaces, which is
                    // the only length that enables the button.
                    if (phoneInput.length() == 13) {
                        getCodeButton.setBackgroundResource(R.drawable.get_code_press);
                        getCodeButton.setEnabled(true);
                    } else {
                        getCodeButton.setBackgroundResource(R.drawable.get_code_normal);
                        getCodeButton.setEnabled(false);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                if (s.length() == 0) {
                    clearPhoneIcon.setVisibility(View.GONE);
                } else {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    public final void setupClearPhoneButton(){
        //添加清除图标点击事件
        clearPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
                // Needed here because onTextChanged does nothing for an empty field, so it would
                // not reset the button background.
                getCodeButton.setBackgroundResource(R.drawable.get_code_normal);
            }
        });
    }
    public final void onGetCodeClick(){
        // The agreement must be ticked first; without it only a toast appears and no request is
        // made.
        if (!agreedFlag) {
            ToastUtils.show(this,getString(R.string.please_agree_tip), Toast.LENGTH_SHORT);
            return;
        }
        if (phoneInput.length() == 0) {
            return;
        }
        // Only the first character is kept, to check that the number starts with 1; an empty field
        // has already returned above.
        String phoneNumber=phoneInput.getText().toString().substring(0,1);
        if (phoneInput.length() < 13) {
            ToastUtils.show(this,getString(R.string.num_error),Toast.LENGTH_SHORT);
        }else if(phoneInput.length()==13){
            // A full-length number that does not start with 1 gets the same number-error toast as
            // a short one.
            if(phoneNumber.equals("1")){
                requestVerifyCode();
            }else {
                ToastUtils.show(this,getString(R.string.num_error),Toast.LENGTH_SHORT);
            }
        }
    }
    public final void requestVerifyCode(){
        // Guards against taps made while a request is in flight; each path that ends a request
        // clears the flag again.
        if (isRequestingCode) {
            return;
        }
        isRequestingCode = true;
        showLoadingDialog(PhoneLoginActivity.this,"");
        try {
            // If the factory throws, loginManager keeps its earlier value, and the null check
            // below decides whether to go on.
            loginManager = LoginHandler.Factory.create(PhoneLoginActivity.this, providerType);
        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }
        if (loginManager != null) {
            Bundle properties = new Bundle();
            // The spaces added by the watcher are stripped, so "138 1234 5678" is sent as
            // "13812345678" with the nation code 86.
            properties.putString("user_name", phoneInput.getText().toString().replaceAll(" ", ""));
            properties.putString("nation_code", "86");
            // A successful send switches to the code stage and starts the countdown. A failed send
            // still switches stage, leaves the button enabled and shows a toast picked by
            // errorCode.
            loginManager.restore(properties, new LoginListener() {
                @Override
                public void onPrepareFinish() {
                    isRequestingCode = false;
                }
                @Override
                public void onPrePrepare(int customerState ) {
                }
                @Override
                public void onPreLogin(int link) {
                }
                @Override
                public void onLoginSuccess(AccountInfo userInfo) {
                    isRequestingCode = false;
                    dismissLoadingDialog();
                    codeInput.setText("");
                    // Passing true starts the countdown and disables the button until it finishes.
                    onCodeRequested(true);
                    ((UserInfo) userInfo).save(PhoneLoginActivity.this,true);
                }
                @Override
                public void onLoginFailed(int errorCode,String errorMessage) {
                    isRequestingCode = false;
                    dismissLoadingDialog();
                    onCodeRequested(false);
                    // Codes 40022 and 20002 share the "requested too often" message, 40023 gets
                    // the illegal-number message, and any other code gets the network-error
                    // message.
                    if(errorCode==40022||errorCode==20002){
                        ToastUtils.show(PhoneLoginActivity.this, getString(R.string.code_frequently), Toast.LENGTH_LONG);
                    }else  if(errorCode==40023){
                        ToastUtils.show(PhoneLoginActivity.this, getString(R.string.phone_illegal), Toast.LENGTH_LONG);
                    }else {
                        ToastUtils.show(PhoneLoginActivity.this, getString(R.string.intenet_error), Toast.LENGTH_LONG);
                    }
                }
            });
        } else {
            // With no handler, the flag and dialog are reset so the user can tap again.
            isRequestingCode = false;
            dismissLoadingDialog();
        }
    }
    // 点击协议事件
    public final void toggleAgreement(){
        // Flips both flags and the check icon together, so the icon always matches agreedFlag.
        if(!agreeChecked){
            agreeCheckIcon.setImageResource(R.drawable.agree_select);
            agreeChecked=agreedFlag=true;
        }else if(agreeChecked){
            agreeCheckIcon.setImageResource(R.drawable.agree_default);
            agreeChecked=agreedFlag=false;
        }
    }
    //获取验证码后切换到输入验证码状态，并切换按钮状态
    public final void onCodeRequested(boolean clearCode){
        // Only the first call after the number stage rebuilds the views, and that rebuild disables
        // the button.
        if(phoneStage){
            phoneStage=false;
            updateStageViews();
        }
        if(clearCode){
            // One timer instance is reused, and start() restarts it from 60 seconds on each
            // successful send.
            if (countDownTimer == null){
                countDownTimer = new CodeCountDownTimer(60000,1000);
           }
            countDownTimer.start();
            getCodeButton.setBackgroundResource(R.drawable.get_code_normal);
            getCodeButton.setEnabled(false);
        }else{
            // After a failed send the button is enabled again, undoing the disable done by
            // updateStageViews.
            getCodeButton.setBackgroundResource(R.drawable.get_code_press);
            getCodeButton.setEnabled(true);
        }
    }
    public final void bindListeners() {
        getCodeButton.setOnClickListener(v -> onGetCodeClick());
        backIcon.setOnClickListener(v -> {
            // On the code stage, back returns to number entry and keeps the typed number; on the
            // number stage it closes the screen.
            if (!phoneStage) {
                resetToPhoneInput();
            } else {
                codeInput.hideSoftKeyboard();
                finish();
            }
        });
        phoneNumberText.setOnClickListener(v -> resetToPhoneInput());
        agreeLayout.setOnClickListener(v -> toggleAgreement());
        agreeText.setOnClickListener(v -> toggleAgreement());
    }
    public void showLoadingDialog(Activity activity, String message) {
        // Created lazily; dismissLoadingDialog drops it, so each show after a dismiss builds a new
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new AdManager(activity);
        }
        loadingDialog.setMessage(message);
        DialogUtils.showSafely(loadingDialog);
    }
    public void dismissLoadingDialog() {
        DialogUtils.dismissSafely(loadingDialog);
        loadingDialog = null;
    }
    public final void resetToPhoneInput() {
        phoneStage=true;
        updateStageViews();
        codeInput.setText("");
        getCodeButton.setBackgroundResource(R.drawable.get_code_press);
        getCodeButton.setEnabled(true);
    }
    public final void updateStageViews() {
        // Returning to the number stage cancels any running countdown, so resetToPhoneInput can
        // enable the button straight away.
        if (phoneStage) {
            phoneLayout.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.GONE);
            phoneNumberText.setVisibility(View.GONE);
            titleText.setText(R.string.login_phone_title);
            loginTipText.setText(R.string.phone_login_tip);
            getCodeButton.setText(R.string.get_code);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            codeInput.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            phoneNumberText.setVisibility(View.VISIBLE);
            titleText.setText("输入6位验证码");
            loginTipText.setText(R.string.send_code_to);
            phoneNumberText.setText(phoneInput.getText().toString());
            getCodeButton.setBackgroundResource(R.drawable.get_code_normal);
            getCodeButton.setEnabled(false);
            // Registering here makes a completed code entry call onInputComplete, which passes the
            // code to verifyCode.
            codeInput.setOnVerificationCodeChangedListener(this);
        }
    }
    @Override
    public void onInputComplete(@Nullable CharSequence editText) {
        // Receives the code typed into codeInput and checks it at once.
        verifyCode(editText.toString());
    }
    @Override
    public void onTextChange(@Nullable CharSequence editText, int start, int before, int count) {
    }
    public final void verifyCode(String code) {
        UserInfoStore.getUserInfo(this);
        // A code shorter than 6 characters only shows a toast and is not sent.
        if(code.length()<6) {
            ToastUtils.show(PhoneLoginActivity.this, getString(R.string.error_code), Toast.LENGTH_SHORT);
            return;
        }
        //登录
        if (loginManager != null) {
            // Uses the handler stored by requestVerifyCode; if no code was requested, loginManager
            // is null and nothing is sent.
            loginManager.login(code, new LoginListener() {
                @Override
                public void onPrepareFinish() {
                }
                @Override
                public void onPrePrepare(int time) {
                }
                @Override
                public void onPreLogin(int userType) {
                }
                @Override
                public void onLoginSuccess(AccountInfo userInfo) {
                    UserInfo savedUserInfo = UserInfoStore.getUserInfo(PhoneLoginActivity.this);
                    // The login state is set to 1 only when the stored user info has a non-empty
                    // token.
                    if (savedUserInfo != null && !TextUtils.isEmpty(savedUserInfo.token) && AccountBridge.getInstance() != null) {
                        AccountBridge.getInstance().setLoginState(1);
                    }
                    // Reports the sign_in event with fromSource and the "phone_num" method, and
                    // fills the other fields with null.
                    EventReporter.report("sign_in", fromSource, null, null, null, null, "phone_num", null, null,null, null, null, null, null, null);
                    ToastHelper.showToastSafely(PhoneLoginActivity.this, getString(R.string.verify_success), Toast.LENGTH_SHORT);
                    codeInput.hideSoftKeyboard();
                    finish();
                }
                @Override
                public void onLoginFailed(int errorCode,String errorMsg) {
                    // A rejected code clears the input so the user can type it again.
                    codeInput.setText("");
                    ToastUtils.show(PhoneLoginActivity.this, getString(R.string.code_error), Toast.LENGTH_SHORT);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (!phoneStage) {
                resetToPhoneInput();
                return true;
            } else {
                // On the number stage the back key is always consumed, but the screen closes only
                // when isUnNatural is false.
                if (!isUnNatural) {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(i, event);
    }
}
