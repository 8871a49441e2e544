package app.home.feature.impl.misc;

import android.app.Application;
import android.content.Context;

import app.account.core.session.TotalControlSwitch;
import app.common.core.util.StringDecoder;
import app.camera.base.feature.record.GuideRecorder;
import jalrito.dosf.deassof.RemoteConfig;

public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();

    public final boolean isAllowed(int i) {
        if (TotalControlSwitch.isBlocked()) {
            return false;
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                return i == 7 && RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1;
                            } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
                                return true;
                            } else {
                                return false;
                            }
                        } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
                return true;
            } else {
                return false;
            }
        } else if (RemoteConfig.INSTANCE.getIntWithDefault(StringDecoder.decode(""), StringDecoder.decode(""), 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final void notifyEvent(Context ctx, int i) {
        if (isAllowed(i) && ctx != null) {
            Context context = ctx;
            if (!(context instanceof Application)) {
                context = ctx.getApplicationContext();
            }
            GuideRecorder.recordShown(context, 93);
        }
    }

    public final void notifyEventSafe(Context ctx, int i) {
        if (isAllowed(i) && ctx != null) {
            notifyEvent(!(ctx instanceof Application) ? ctx.getApplicationContext() : ctx, i);
        }
    }
}
