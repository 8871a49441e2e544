package org.brilaria.mediation.runtime;

import ads.lang.internal.DefaultConstructorMarker;
import ads.lang.internal.ProviderHelper;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ads.runtime.logging.internal.debug.AdLogger;

import ads.strings.core.codec.StringDecryptor;

public final class MediationInitializer extends ContentProvider {

    public static Application application;
    public static boolean initialized = false;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public boolean onCreate() {
        Application application = (Application) this.getContext();
        if (application == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        } else {
            Companion.setupApplication(companion, application);
            return true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ProviderHelper.throwUnsupported(uri, StringDecryptor.decrypt(""));
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProviderHelper.throwUnsupported(uri, StringDecryptor.decrypt(""));
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ProviderHelper.throwUnsupported(uri, StringDecryptor.decrypt(""));
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProviderHelper.throwUnsupported(uri, StringDecryptor.decrypt(""));
        return null;
    }

    @Override
    public String getType(Uri uri) {
        ProviderHelper.throwUnsupported(uri, StringDecryptor.decrypt(""));
        return null;
    }

    public static final class Companion  {

        public Companion() {
        }

        public final void setApplication(Application application) {
            MediationInitializer.setApplication(application);
        }

        public static Application getApplication() {
            return MediationInitializer.getApplication();
        }

        public final Context getAppContext() {
            Application application = MediationInitializer.getApplication();
            if (application == null) {
                ProviderHelper.throwNullPointer(StringDecryptor.decrypt(""));
                throw null;
            }

            Context applicationContext = application.getApplicationContext();
            ProviderHelper.checkNotNullValue(applicationContext, StringDecryptor.decrypt(""));
            return applicationContext;
        }

        public final boolean isInitialized() {
            return MediationInitializer.isInitialized();
        }

        public final void setInitialized(boolean initialized) {
            MediationInitializer.setInitialized(initialized);
        }

        public final void setEnabled(boolean enabled) {
            AdLogger.Companion.setEnabled(enabled);
            setInitialized(enabled);
        }

        public static final void setupApplication(Companion companion, Application application) {
            companion.setApplication(application);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final Application getApplication() {
        return application;
    }

    public static final void setApplication(Application application) {
        MediationInitializer.application = application;
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    public static final void setInitialized(boolean initialized) {
        MediationInitializer.initialized = initialized;
    }

}
