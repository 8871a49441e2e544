/*
 * Declares the prepare, start and stop calls of the new-photo feature and exposes one shared
 * implementation. INSTANCE is read from Holder while this class initialises. As a result,
 * getInstance, Companion.getInstance and Holder.impl all return the same NewPhotoManagerImpl
 * object.
 */
package app.feature.module.photo.newphoto;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NewPhotoManager {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final NewPhotoManager INSTANCE = Holder.INSTANCE.getImpl();

    public abstract void prepare();

    public abstract void start(Context context);

    public abstract void stop();

    public static final class Companion {
        public Companion() {
        }

        public final NewPhotoManager getInstance() {
            return NewPhotoManager.getInstance();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final NewPhotoManager getInstance() {
        return INSTANCE;
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        /**
         * Created when Holder initialises, which first happens while NewPhotoManager is still
         * setting its own INSTANCE.
         */
        public static final NewPhotoManagerImpl impl = new NewPhotoManagerImpl();

        public final NewPhotoManagerImpl getImpl() {
            return impl;
        }
    }
}
