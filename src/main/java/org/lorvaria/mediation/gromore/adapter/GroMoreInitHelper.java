package org.lorvaria.mediation.gromore.adapter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import sdk.core.base.config.BlockingConfig;
import sdk.core.base.config.FlagStore;
import sdk.core.base.common.util.ManifestMetaData;
import jalrito.wslo.deassof.Api;

import codec.text.base.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.gromore.GroMoreConfiguration;

public class GroMoreInitHelper {
    public static final boolean DEBUG = false;

    public static final String TAG = StringDecoder.decode("");
    public static String appId;
    public static String userId;
    public static String userChannel;
    public static String userSubChannel;
    public static String userValueGroup;
    public static AtomicBoolean isInit = new AtomicBoolean(false);
    public static final AtomicBoolean configSuccess = new AtomicBoolean(false);

    /**
     * 用户自定义信息
     */
    public static Map<String, String> userCustomInfos = null;

    public static void init(Context context){

        //单例控制
        if (isInit.get()){
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            appId = GroMoreConfiguration.getInstance().getAppId();
        }
        //segment相关的api也是在这里做初始化
        if (TextUtils.isEmpty(userId)) {
            userId = getValueWithKey(context
                    ,StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(userChannel)) {
            userChannel = getValueWithKey(context
                    ,StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(userSubChannel)) {
            userSubChannel = getValueWithKey(context
                    ,StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(userValueGroup)) {
            userValueGroup = getValueWithKey(context
                    ,StringDecoder.decode(""));
        }
        userCustomInfos = new HashMap<>();
        String custom = getValueWithKey(context
                ,StringDecoder.decode(""));
        if (!TextUtils.isEmpty(custom)) {
            //拆分为键值对
            String[] split = custom.split(StringDecoder.decode(""));
            if (split.length > 0) {
                for (String s : split) {
                    String[] split1 = s.split(StringDecoder.decode(""));
                    if (split1.length > 1) {
                        userCustomInfos.put(split1[0], split1[1]);
                    }
                }
            }
        }

        if(TextUtils.isEmpty(appId)){
          return;
        }
        isInit.set(true);

        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                //配置拉取成功回调
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));

                configSuccess.set(true);
            }
        });
        GMMediationAdSdk.initialize(context, buildV2Config(context));

    }


    public static GMAdConfig buildV2Config(Context context) {
        GMPangleOption pangleOption = new GMPangleOption.Builder()
                .setIsPaid(false)
                //setTitleBarTheme 设置落地页主题
                .setTitleBarTheme(1)
                //setAllowShowNotify 设置是否允许sdk展示通知栏提示
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setNeedClearTaskReset()
                .setKeywords("")
                //setIsUseTextureView 设置使用TextureView控件播放视频
                .setIsUseTextureView(true)
                .build();

        if (!BlockingConfig.getInstance(context).isAdAllowed(StringDecoder.decode(""))){
            pangleOption = new GMPangleOption.Builder()
                    .setIsPaid(false)
                    //setTitleBarTheme 设置落地页主题
                    .setTitleBarTheme(1)
                    //setAllowShowNotify 设置是否允许sdk展示通知栏提示
                    .setAllowShowNotify(true)
                    .setAllowShowPageWhenScreenLock(true)
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    //setIsUseTextureView 设置使用TextureView控件播放视频
                    .setIsUseTextureView(true)
                    .setDirectDownloadNetworkType(4, 3, 5, 1)
                    .build();
        }

        //channel code
        String channelCode = Api.getChannelCode();

        GMAdConfig.Builder configBuilder = new GMAdConfig.Builder().setAppId(appId)
                .setAppName(channelCode)
                .setDebug(false)
                .setOpenAdnTest(false)
                .setPangleOption(pangleOption)
                .setPrivacyConfig(new GMPrivacyConfig() {
                    //自定义 是否可以使用电话state
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                }).setPublisherDid(getAndroidId(context));
        GMConfigUserInfoForSegment userInfoForSegment = buildGMConfigUserInfoForSegment();
        if (userInfoForSegment != null) {
            configBuilder.setConfigUserInfoForSegment(userInfoForSegment);
        }
        return configBuilder.build();
    }

    /**
     * 构建流量分组用户信息，userId、channel、subChannel任一为空时返回null
     */
    private static GMConfigUserInfoForSegment buildGMConfigUserInfoForSegment(){
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userChannel) || TextUtils.isEmpty(userSubChannel)) {
            return null;
        }else{
            userInfoForSegment.setUserId(userId);
            userInfoForSegment.setGender(StringDecoder.decode(""));
            //用户渠道
            userInfoForSegment.setChannel(userChannel);
            //用户二级子渠道
            userInfoForSegment.setSubChannel(userSubChannel);
            //用户年龄
            userInfoForSegment.setAge(999);
            userInfoForSegment.setUserValueGroup(userValueGroup);
            //自定义信息透传
            userInfoForSegment.setCustomInfos(userCustomInfos);
        }
        return userInfoForSegment;
    }

    public static String getAndroidId(Context context) {
        String androidID = null;
        try {
            androidID = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
        }catch (Exception e){
            e.printStackTrace();
        }
        return androidID;
    }

    /**
     * 获取广告源名称，传入GMNativeAd、GMDrawAd
     */
    @NonNull
    public static Optional<String> getHulkSource(@Nullable Object tagTarget){
        if (tagTarget == null) {
            return Optional.absent();
        }
        GMAdEcpmInfo reward = null;
        if (tagTarget instanceof GMNativeAd){
            reward = ((GMNativeAd) tagTarget).getShowEcpm();
        }else if (tagTarget instanceof GMDrawAd){
            reward = ((GMDrawAd) tagTarget).getShowEcpm();
        }
        if (reward == null) {
            return Optional.absent();
        }
        String platformName = Strings.nullToEmpty(reward.getAdNetworkPlatformName());
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        return Optional.absent();
    }

    /**
     * 获取广告源名称
     */
    @NonNull
    public static Optional<String> getHulkSource(@Nullable TTLoadBase tagTarget){
        if (tagTarget == null) {
            return Optional.absent();
        }
        GMAdEcpmInfo reward = tagTarget.getShowEcpm();
        if (reward == null) {
            return Optional.absent();
        }

        String platformName = Strings.nullToEmpty(reward.getAdNetworkPlatformName());
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        if (platformName.equals(StringDecoder.decode(""))) {
            return Optional.of(StringDecoder.decode(""));
        }
        return Optional.absent();
    }

    public static String getValueWithKey(Context context, String key) {
        String value = null;
        try {
            value =  FlagStore.getInstance(context).getString(key);
            if (TextUtils.isEmpty(value)) {
                value = ManifestMetaData.getString(context, key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * @return 获取初始化状态
     */
    public static boolean getInitStatus() {
        return isInit.get();
    }

    public static String getUserId() {
        return userId;
    }
}
