/*
 * Maps each ad sub-channel to the MediationInitializer that sets up its SDK. UNKNOWN returns a
 * lambda that only reports success to its callback. The other four constants each return
 * InitializerWrapper.obtain for their channel's initializer class. Because every constant
 * overrides the abstract initializer(), callers pick a channel and call initializer() without a
 * switch.
 */
package trade.hulk2;

import androidx.annotation.Keep;

import adsdk.mediation.core.init.InitializerWrapper;
import adsdk.mediation.core.init.MediationInitializer;

import org.lorvaria.mediation.baidu.BaiduInitializer;
import org.lorvaria.mediation.gdtunion.GDTInitializer;
import org.lorvaria.mediation.kwad.KwadInitializer;
import org.lorvaria.mediation.pangolin.PangolinInitializer;

/** 子渠道枚举 */
@Keep
public enum Source {
  UNKNOWN {
    @Override
    public MediationInitializer initializer() {
      // 未知渠道无需初始化，直接回调成功
      return (context, callback) -> {
        // A null callback is allowed; the lambda then does nothing.
        if (callback != null) {
          callback.onSuccess();
        }
      };
    }
  },
  PANGOLIN {
    @Override
    public MediationInitializer initializer() {
      InitializerWrapper wrapper =
          InitializerWrapper.obtain(PangolinInitializer.class);
      return wrapper;
    }
  },
  BAIDU {
    @Override
    public MediationInitializer initializer() {
      return InitializerWrapper.obtain(BaiduInitializer.class);
    }
  },
  KWAD {
    @Override
    public MediationInitializer initializer() {
      return InitializerWrapper.obtain(KwadInitializer.class);
    }
  },
  TENCENT {
    @Override
    public MediationInitializer initializer() {
      return InitializerWrapper.obtain(GDTInitializer.class);
    }
  };

  Source() {
  }

  public abstract MediationInitializer initializer();
}
