/*
 * Tracks privacy consent in a static in-memory flag backed by boolean entries in the
 * "privacy_name" preferences. saveAgreed sets the memory flag and writes false to "privacy_key".
 * isPrivacyAgreedStored reports false once consent is held in memory and otherwise returns the
 * stored value, which reads as true until something writes it.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyConsent {
  /**
   * Being static, the flag lasts for the life of the process and starts out false on each launch.
   */
  public static boolean agreed;
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final boolean isFirstInitWallpaper(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Defaults to true when the key has never been written, and nothing shown here writes it.
      return CommonSharedPrefs.readBoolean("privacy_name", context, "first_init_wallpaper", true);
    }

    public final void resetPrivacyAgreed(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      CommonSharedPrefs.writeBoolean("privacy_name", context, "privacy_key", false);
    }

    public final boolean isPrivacyAgreedStored(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The in-memory flag takes precedence over storage, so once it is set the preference is no
      // longer read.
      if (PrivacyConsent.agreed) {
        return false;
      }
      return CommonSharedPrefs.readBoolean("privacy_name", context, "privacy_key", true);
    }
  }

  public static final boolean isAgreed() {
    return agreed;
  }

  /**
   * Records the user's consent: in memory, and as the stored "privacy_key" flag cleared, so the
   * consent is not asked again.
   */
  public static void saveAgreed(Context context) {
    agreed = true;
    Companion.resetPrivacyAgreed(context);
  }

  public static boolean isPrivacyAgreedStored(Context context) {
    return Companion.isPrivacyAgreedStored(context);
  }
}
