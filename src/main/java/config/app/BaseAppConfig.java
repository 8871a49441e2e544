package config.app;

import android.util.Log;

import base.lib.common.util.StringDecoder;

import config.matcher.ResourceMatcher;
import config.matcher.ResourceMatcherFactory;

import lib.io.base.streams.IoUtils;
import jalrito.dosf.deassof.RemoteConfig;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseAppConfig implements AppConfig {

    public final static String cloudFileName = StringDecoder.decode("");

    public final ResourceMatcher resourceMatcher;

    public BaseAppConfig() {
        resourceMatcher = ResourceMatcherFactory.create();
        reloadConfig(StringDecoder.decode(""));

        RemoteConfig.registerListener(new RemoteConfig.UpdateListener() {
            @Override
            public void onCloudFileUpdated(String updateLog) {
                reloadConfig(StringDecoder.decode(""));
            }
        }, StringDecoder.decode(""));
    }

    @Override
    public ResourceMatcher getResourceMatcher() {
        return resourceMatcher;
    }

    public final void reloadConfig(String log) {
        InputStream inputStream = RemoteConfig.openStream(cloudFileName);
        if (inputStream == null) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        try {
            resourceMatcher.matchStream(inputStream, log);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }


}
