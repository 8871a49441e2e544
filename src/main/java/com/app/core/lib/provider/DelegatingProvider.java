/*
 * Forwards every ContentProvider operation unchanged to a wrapped inner provider, but attaches
 * that inner provider only when the first forwarded call arrives. The framework's attachInfo call
 * stores the ProviderInfo, and each forwarding method then calls ensureInitialized before
 * delegating. On that first call, ensureInitialized runs attachInner, which attaches the inner
 * provider with this provider's context and the stored info. attachInfo must therefore run before
 * any forwarded call. shutdown reaches the inner provider only if it was attached.
 */
package com.app.core.lib.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content provider that forwards every call to an inner provider,
 * attaching the inner provider lazily on first use.
 */
public abstract class DelegatingProvider extends ContentProvider {

    /**
     * Receives every forwarded call, and also serves as the lock object in ensureInitialized.
     */
    public final ContentProvider innerProvider;
    /**
     * Null until attachInfo runs, and attachInfo is the only place that sets it; a forwarded call
     * before then fails the null check in ensureInitialized.
     */
    @Nullable
    public ProviderInfo providerInfo;
    /**
     * Volatile so that the unlocked first check in ensureInitialized sees a true value written
     * inside the lock by another thread; nothing shown ever resets it to false.
     */
    public volatile boolean initialized;

    public DelegatingProvider(final ContentProvider innerProvider) {
        // Throws at once on a null argument instead of failing later on first use.
        Intrinsics.checkNotNullParameter(innerProvider, "mInnerProvider");
        this.innerProvider = innerProvider;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            @NotNull final ArrayList<ContentProviderOperation> operations
    ) throws OperationApplicationException {
        Intrinsics.checkNotNullParameter(operations, "operations");
        // Attaching the inner provider must precede the delegated call, since an unattached
        // provider has no context or info.
        ensureInitialized();
        final ContentProviderResult[] contentProviderResults = innerProvider.applyBatch(
                operations
        );
        // Throws if the inner provider returns null, rather than handing a null array to the
        // caller.
        Intrinsics.checkNotNullExpressionValue(contentProviderResults, "mInnerProvider.applyBatch(operations)");
        return contentProviderResults;
    }

    @Override
    public void attachInfo(
            @NotNull final Context context,
            @NotNull final ProviderInfo info) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(info, "info");
        // Only records the info; the inner provider is not attached here but on the first
        // forwarded call.
        super.attachInfo(context, info);
        providerInfo = info;
    }

    @Override
    public int bulkInsert(@NotNull final Uri uri, @NotNull final ContentValues[] values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(values, "values");
        // Every forwarding method runs this same initialize-then-delegate pattern.
        ensureInitialized();
        return innerProvider.bulkInsert(uri, values);
    }

    @Override
    public Bundle call(
            @NotNull final String method,
            @Nullable final String arg,
            @Nullable final Bundle extras) {
        Intrinsics.checkNotNullParameter(method, "method");
        ensureInitialized();
        return innerProvider.call(method, arg, extras);
    }

    /**
     * Attaches the inner provider once, using the info received in {@link #attachInfo}.
     */
    public final void ensureInitialized() {
        // Double-checked locking: once initialized is true, the fast path skips the lock entirely.
        if (!initialized) {
            synchronized (innerProvider) {
                // Checked again inside the lock, because two threads may both pass the first
                // check; only the first to enter attaches, and the second sees true and does
                // nothing.
                if (!initialized) {
                    final ProviderInfo providerInfo = this.providerInfo;
                    // Throws here if attachInfo has not yet stored the info.
                    Intrinsics.checkNotNull(providerInfo);
                    attachInner(providerInfo);
                    // Set only after attachInner returns, so an exception leaves the flag false
                    // and the next call tries again.
                    initialized = true;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    @Override
    public int delete(
            @NotNull final Uri uri,
            @Nullable final String selection,
            @Nullable final String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(@NotNull final Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.getType(uri);
    }

    @Override
    public Uri insert(
            @NotNull final Uri uri,
            @Nullable final ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.insert(uri, values);
    }

    @Override
    public AssetFileDescriptor openAssetFile(
            @NotNull final Uri uri,
            @NotNull final String mode) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        ensureInitialized();
        return innerProvider.openAssetFile(uri, mode);
    }

    /**
     * The cancellation signal is passed through unchanged, so cancelling the outer call reaches
     * the inner provider.
     */
    @RequiresApi(value = 19)
    @Override
    public AssetFileDescriptor openAssetFile(
            @NotNull final Uri uri,
            @NotNull final String mode,
            @Nullable final CancellationSignal signal) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        ensureInitialized();
        return innerProvider.openAssetFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor openFile(
            @NotNull final Uri uri,
            @NotNull final String mode
    ) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        ensureInitialized();
        return innerProvider.openFile(uri, mode);
    }

    @RequiresApi(value = 19)
    @Override
    public ParcelFileDescriptor openFile(
            @NotNull final Uri uri,
            @NotNull final String mode,
            @Nullable final CancellationSignal signal
    ) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        ensureInitialized();
        return innerProvider.openFile(uri, mode, signal);
    }

    @Override
    public Cursor query(
            @NotNull final Uri uri,
            @Nullable final String[] projection,
            @Nullable final String selection,
            @Nullable final String[] selectionArgs,
            @Nullable final String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor query(
            @NotNull final Uri uri,
            @Nullable final String[] projection,
            @Nullable final String selection,
            @Nullable final String[] selectionArgs,
            @Nullable final String sortOrder,
            @Nullable final CancellationSignal signal) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }

    /**
     * The Bundle-based query overload, forwarded like the others after initialization.
     */
    @RequiresApi(value = 26)
    @Override
    public Cursor query(
            @NotNull final Uri uri,
            @Nullable final String[] projection,
            @Nullable final Bundle queryArgs,
            @Nullable final CancellationSignal cancellationSignal
    ) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public void shutdown() {
        // A provider that was never used never had its inner provider attached, so there is
        // nothing to shut down.
        if (initialized) {
            innerProvider.shutdown();
        }
    }

    @Override
    public int update(
            @NotNull final Uri uri,
            @Nullable final ContentValues values,
            @Nullable final String selection,
            @Nullable final String[] selectionArgs
    ) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ensureInitialized();
        return innerProvider.update(uri, values, selection, selectionArgs);
    }

    public final void attachInner(
            @NotNull final ProviderInfo providerInfo) {
        Intrinsics.checkNotNullParameter(providerInfo, "providerInfo");
        // getContext is this outer provider's context, so the inner provider runs under the same
        // context and the same ProviderInfo this provider received.
        innerProvider.attachInfo(getContext(), providerInfo);
    }

    @Override
    public boolean onCreate() {
        // Reports success without touching the inner provider; the inner provider's own setup
        // happens when attachInner calls its attachInfo, which in the Android framework also runs
        // its onCreate.
        return true;
    }
}
