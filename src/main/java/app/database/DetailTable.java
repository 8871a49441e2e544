/*
 * FlatBuffers builder helpers for one 28-slot table and three vectors of 4-byte offsets. The
 * create*Vector methods turn an array of already built object offsets into a vector.
 * createDetailTable writes a table whose offset fields must point at objects already finished in
 * the same builder, because FlatBuffers does not allow building a nested object while a table is
 * open.
 */
package app.database;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class DetailTable extends Table {
    public static int createNamesVector(FlatBufferBuilder builder, int[] places) {
        // startVector(4, n, 4) reserves n four-byte elements aligned to 4. Elements are added from
        // last to first because the builder writes back to front, which leaves places[0] as
        // element 0.
        builder.startVector(4, places.length, 4);
        for (int length = places.length - 1; length >= 0; length--) {
            builder.addOffset(places[length]);
        }
        return builder.endVector();
    }

    public static int createTagsVector(FlatBufferBuilder builder, int[] addedAppIds) {
        builder.startVector(4, addedAppIds.length, 4);
        for (int length = addedAppIds.length - 1; length >= 0; length--) {
            builder.addOffset(addedAppIds[length]);
        }
        return builder.endVector();
    }

    public static int createFlagsVector(FlatBufferBuilder builder, int[] dates) {
        builder.startVector(4, dates.length, 4);
        for (int length = dates.length - 1; length >= 0; length--) {
            builder.addOffset(dates[length]);
        }
        return builder.endVector();
    }

    public static int createDetailTable(FlatBufferBuilder builder, int name, long uuid, short type, int tags, int priceCount, int price, int size, int timezone, int signature, long timestamp, long hash, int channel, int level, int reason, int flags, int flag, int provider, int addon, int message, int day, int touch, int code, byte res, int count, int timeRange, int space, int users) {
        // Declares slots 0–27. Fields are added longs first, then 4-byte values, then the short
        // and the byte, so larger values stay aligned with less padding. Any value equal to its
        // default 0 is left out of the buffer unless the builder forces defaults.
        builder.startTable(28);
        builder.addLong(11, hash, 0);
        builder.addLong(10, timestamp, 0);
        builder.addLong(2, uuid, 0);
        builder.addOffset(27, users, 0);
        builder.addOffset(26, space, 0);
        builder.addOffset(25, timeRange, 0);
        builder.addOffset(24, count, 0);
        builder.addOffset(22, code, 0);
        builder.addOffset(21, touch, 0);
        builder.addOffset(20, day, 0);
        builder.addOffset(19, message, 0);
        builder.addOffset(18, addon, 0);
        builder.addInt(17, provider, 0);
        builder.addOffset(16, flag, 0);
        builder.addOffset(15, flags, 0);
        builder.addInt(14, reason, 0);
        builder.addOffset(13, level, 0);
        builder.addOffset(12, channel, 0);
        builder.addOffset(9, signature, 0);
        builder.addInt(8, timezone, 0);
        builder.addOffset(7, size, 0);
        builder.addOffset(6, price, 0);
        builder.addOffset(5, priceCount, 0);
        builder.addOffset(4, tags, 0);
        // Slot 1 always gets offset 0, its default, so it stays absent and readers see the
        // default.
        builder.addOffset(1, 0, 0);
        builder.addOffset(0, name, 0);
        builder.addShort(3, type, 0);
        builder.addByte(23, res, 0);
        return builder.endTable();
    }
}
