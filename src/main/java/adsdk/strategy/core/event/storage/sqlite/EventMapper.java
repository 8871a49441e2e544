package adsdk.strategy.core.event.storage.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import adsdk.strategy.core.data.model.Event;
import adsdk.strategy.core.type.EventType;
import adsdk.strategy.core.util.CollectionUtils;

import support.text.codec.core.StringCodec;

import java.util.List;
import java.util.Objects;

public class EventMapper {

    /**
     * ContentValues 映射
     */
    @NonNull
    public static Optional<List<ContentValues>> toContentValues(@Nullable List<Event> events, @Nullable String key) {
        if (CollectionUtils.isEmpty(events) || Strings.isNullOrEmpty(key))
            return Optional.absent();
        List<ContentValues> valuesList =
                Lists.transform(events, event -> {
                    ContentValues values = new ContentValues();
                    values.put(StringCodec.decode(""), key);

                    values.put(StringCodec.decode(""), event.getId());

                    values.put(StringCodec.decode(""), event.getTimestamp());

                    values.put(StringCodec.decode(""), event.getName());

                    values.put(StringCodec.decode(""), event.getSource());

                    values.put(StringCodec.decode(""), event.getCode());

                    values.put(StringCodec.decode(""), event.getMessage());

                    values.put(StringCodec.decode(""), event.getExtra());

                    values.put(StringCodec.decode(""), event.getType().value);

                    return values;
                });
        return Optional.of(valuesList);
    }

    /**
     * 映射event
     */
    @NonNull
    public static Optional<Event> fromCursor(@Nullable Cursor cursor) {
        if (cursor == null || cursor.isClosed())
            return Optional.absent();

        long id;
        try {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        long timestamp;
        try {
            timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        String name;
        try {
            name = cursor.getString(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        String source;
        try {
            source = cursor.getString(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        int code;
        try {
            code = cursor.getInt(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        String message;
        try {
            message = cursor.getString(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        String extra;
        try {
            extra = cursor.getString(cursor.getColumnIndexOrThrow(StringCodec.decode("")));
        } catch (Throwable t) {
            return Optional.absent();
        }

        EventType type;
        try {
            type = EventType.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(StringCodec.decode("")))).orNull();
            Objects.requireNonNull(type);
        } catch (Throwable t) {
            return Optional.absent();
        }

        Event event =
                new Event(
                        id,
                        timestamp,
                        name,
                        source,
                        code,
                        message,
                        extra,
                        type);

        return Optional.of(event);
    }

}
