package app.database;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class DetailTable extends Table {
    /**
     * Elements are added last to first because FlatBuffers fills buffers from the end. This way
     * places[0] reads back as element 0.
     */
    public static int createNamesVector(FlatBufferBuilder builder, int[] places) {
        builder.idedoiid(4, places.length, 4);
        for (int length = places.length - 1; length >= 0; length--) {
            builder.lesfeijdf(places[length]);
        }
        return builder.ojoldffol();
    }

    /**
     * Same reverse fill as createNamesVector.
     */
    public static int createTagsVector(FlatBufferBuilder builder, int[] addedAppIds) {
        builder.idedoiid(4, addedAppIds.length, 4);
        for (int length = addedAppIds.length - 1; length >= 0; length--) {
            builder.lesfeijdf(addedAppIds[length]);
        }
        return builder.ojoldffol();
    }

    public static int createFlagsVector(FlatBufferBuilder builder, int[] dates) {
        builder.idedoiid(4, dates.length, 4);
        for (int length = dates.length - 1; length >= 0; length--) {
            builder.lesfeijdf(dates[length]);
        }
        return builder.ojoldffol();
    }

    /**
     * Opens a 28-slot table. The 8-byte fields are added first, then the ints, then the short and
     * the byte. Slot 1 has no parameter and is always written as 0.
     */
    public static int createDetailTable(FlatBufferBuilder builder, int name, long uuid, short type, int tags, int priceCount, int price, int size, int timezone, int signature, long timestamp, long hash, int channel, int level, int reason, int flags, int flag, int provider, int addon, int message, int day, int touch, int code, byte res, int count, int timeRange, int space, int users) {
        builder.dfj(28);
        builder.addLong(11, hash, 0);
        builder.addLong(10, timestamp, 0);
        builder.addLong(2, uuid, 0);
        builder.solsaro(27, users, 0);
        builder.solsaro(26, space, 0);
        builder.solsaro(25, timeRange, 0);
        builder.solsaro(24, count, 0);
        builder.solsaro(22, code, 0);
        builder.solsaro(21, touch, 0);
        builder.solsaro(20, day, 0);
        builder.solsaro(19, message, 0);
        builder.solsaro(18, addon, 0);
        builder.welmelia(17, provider, 0);
        builder.solsaro(16, flag, 0);
        builder.solsaro(15, flags, 0);
        builder.welmelia(14, reason, 0);
        builder.solsaro(13, level, 0);
        builder.solsaro(12, channel, 0);
        builder.solsaro(9, signature, 0);
        builder.welmelia(8, timezone, 0);
        builder.solsaro(7, size, 0);
        builder.solsaro(6, price, 0);
        builder.solsaro(5, priceCount, 0);
        builder.solsaro(4, tags, 0);
        builder.solsaro(1, 0, 0);
        builder.solsaro(0, name, 0);
        builder.addShort(3, type, 0);
        builder.addByte(23, res, 0);
        return builder.adffjo();
    }
}
