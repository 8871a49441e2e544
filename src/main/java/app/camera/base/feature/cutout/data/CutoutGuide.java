/*
 * Persists the cutout guide's state through CommonSharedPrefs, always under the store name
 * "sp_subscribe": a shown flag, a shown count and a timestamp. Callers go through the shared STORE
 * instance. Store's key getters forward to the outer static getters, so the flag and date keys are
 * defined only in the constants. The code needs no particular order of calls, and each read passes
 * its own default (false, 0 or 0L).
 */
package app.camera.base.feature.cutout.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

/**
 * 统一管理抠图引导相关存储与常量。
 */
public final class CutoutGuide{

    public static final String flagKey = "sp_f_b_f_a_s";
    public static final String cutoutGuideDateKey  = "key_cutout_guide_date";

    /**
     * Created with a null marker, which only delegates to the no-argument constructor.
     */
    public static final Store STORE = new Store(null);

    public static final class Store {
        public Store() {
        }

        /**
         * Unlike the other methods, this one accepts a null context and reports it as not shown
         * instead of failing the null check.
         */
        public final boolean isGuideShown(Context context) {
            if (context == null) {
                return false;

            }
            return CommonSharedPrefs.readBoolean("sp_subscribe",context,getFlagKey(),false);

        }

        public final void markGuideShown(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            CommonSharedPrefs.writeBoolean("sp_subscribe",context,getFlagKey(),true);
        }

        /**
         * The count key is a literal repeated in setCutoutGuideTimes; both must stay identical or
         * writes and reads go to different keys.
         */
        public final int getCutoutGuideTimes(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return CommonSharedPrefs.readInt("sp_subscribe",context,"key_cutout_guide_times",0);
        }

        public final void setCutoutGuideDate(Context context, long time) {
            Intrinsics.checkNotNullParameter(context, "context");
            CommonSharedPrefs.writeLong("sp_subscribe",context,getDateKey(),time);
        }

        public final void setCutoutGuideTimes(Context context, int count) {
            Intrinsics.checkNotNullParameter(context, "context");
            CommonSharedPrefs.writeInt("sp_subscribe",context,"key_cutout_guide_times",count);
        }

        public final String getFlagKey(){
            return CutoutGuide.getFlagKey();
        }
        public final String getDateKey(){
            return CutoutGuide.getCutoutGuideDateKey();
        }

        public final long getCutoutGuideDate(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return CommonSharedPrefs.readLong("sp_subscribe",context,getDateKey(),0L);
        }

        public Store(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final String getFlagKey() {
        return flagKey;
    }
    public static final String getCutoutGuideDateKey() {
        return cutoutGuideDateKey;
    }
}
