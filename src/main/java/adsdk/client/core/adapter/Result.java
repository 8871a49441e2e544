package adsdk.client.core.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    @Nullable
    public final Object value;

    public Result(@Nullable Object value) {
        this.value = value;
    }

    @NonNull
    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    public static <T> Result<T> success(@NonNull T value) {
        return new Result<>(value);
    }

    public static <T> Result<T> failure(@NonNull Throwable exception) {
        return new Result<>(createFailure(exception));
    }


    @NonNull
    public final Result<T> onFailure(@NonNull ValueConsumer<Throwable> callback) {
        Optional<Throwable> error = getErrorOptional();
        if (error.isPresent()) {
            callback.accept(error.get());
        }
        return this;
    }

    @NonNull
    public final Result<T> onSuccess(@NonNull ValueConsumer<T> callback) {
        if (isSuccess()) {
            callback.accept((T) value);
        }
        return this;
    }

    public final boolean isSuccess() {
        return !(value instanceof Failure);
    }

    public final Optional<Throwable> getErrorOptional() {
        if (value instanceof Failure) {
            return Optional.of(((Failure) value).getThrowable());
        }
        return Optional.absent();
    }


    public static class Failure implements Serializable {

        @NonNull
        public final Throwable throwable;

        @NonNull
        public Throwable getThrowable() {
            return throwable;
        }

        public Failure(@NonNull Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
