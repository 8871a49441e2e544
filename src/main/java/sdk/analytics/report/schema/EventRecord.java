package sdk.analytics.report.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventRecord extends Table {

    public static void addIntSlot11(FlatBufferBuilder builder, int intTimeout) {
        builder.addOffset(11, intTimeout, 0);
    }

    public static void addIntSlot29(FlatBufferBuilder builder, int key) {
        builder.addOffset(29, key, 0);
    }

    public static void addIntSlot14(FlatBufferBuilder builder, int intInterval) {
        builder.addInt(14, intInterval, 0);
    }

    public static int endRecord(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void addIntSlot21(FlatBufferBuilder builder, int intCacheIDX) {
        builder.addOffset(21, intCacheIDX, 0);
    }

    public static void addIntSlot17(FlatBufferBuilder builder, int intCompressLevel) {
        builder.addOffset(17, intCompressLevel, 0);
    }

    public static void addIntSlot13(FlatBufferBuilder builder, int intMaxRetry) {
        builder.addInt(13, intMaxRetry, 0);
    }

    public static void addIntSlot25(FlatBufferBuilder builder, int intOffset) {
        builder.addOffset(25, intOffset, 0);
    }

    public static int createIntVector1(FlatBufferBuilder builder, int[] arrayBucketTags) {
        builder.startVector(4, arrayBucketTags.length, 4);
        for (int item = arrayBucketTags.length - 1; item >= 0; item--) {
            builder.addOffset(arrayBucketTags[item]);
        }
        return builder.endVector();
    }

    public static int createIntVector2(FlatBufferBuilder builder, int[] arrayIntShards) {
        builder.startVector(4, arrayIntShards.length, 4);
        for (int i = arrayIntShards.length - 1; i >= 0; i--) {
            builder.addOffset(arrayIntShards[i]);
        }
        return builder.endVector();
    }

    public static void addIntSlot20(FlatBufferBuilder builder, int intCacheMax) {
        builder.addOffset(20, intCacheMax, 0);
    }

    public static void addLongSlot9(FlatBufferBuilder builder, long timeStamp) {
        builder.addLong(9, timeStamp, 0L);
    }

    public static void addIntSlot26(FlatBufferBuilder builder, int intLimit) {
        builder.addOffset(26, intLimit, 0);
    }

    public static void addIntSlot27(FlatBufferBuilder builder, int intPageSize) {
        builder.addOffset(27, intPageSize, 0);
    }

    public static int createIntVector3(FlatBufferBuilder builder, int[] arrayRetryBackoff) {
        builder.startVector(4, arrayRetryBackoff.length, 4);
        for (int i = arrayRetryBackoff.length - 1; i >= 0; i--) {
            builder.addOffset(arrayRetryBackoff[i]);
        }
        return builder.endVector();
    }

    public static void addIntSlot5(FlatBufferBuilder builder, int intCategory) {
        builder.addOffset(5, intCategory, 0);
    }

    public static void addIntSlot23(FlatBufferBuilder builder, int intChannel) {
        builder.addOffset(23, intChannel, 0);
    }

    public static void addIntSlot6(FlatBufferBuilder builder, int intCode) {
        builder.addOffset(6, intCode, 0);
    }

    public static void addLongSlot2(FlatBufferBuilder builder, long longKey) {
        builder.addLong(2, longKey, 0L);
    }

    public static void addIntSlot24(FlatBufferBuilder builder, int intEpoch) {
        builder.addOffset(24, intEpoch, 0);
    }

    public static void addLongSlot10(FlatBufferBuilder builder, long longStartTime) {
        builder.addLong(10, longStartTime, 0L);
    }

    public static void addIntSlot28(FlatBufferBuilder builder, int intSeed) {
        builder.addOffset(28, intSeed, 0);
    }

    public static void addShortSlot3(FlatBufferBuilder builder, short shortID) {
        builder.addShort(3, shortID, 0);
    }

    public static void addIntSlot16(FlatBufferBuilder builder, int intConcurrency) {
        builder.addOffset(16, intConcurrency, 0);
    }

    public static void addLongSlot19(FlatBufferBuilder builder, long longDelay) {
        builder.addLong(19, longDelay, 0L);
    }

    public static void addIntSlot7(FlatBufferBuilder builder, int intFlags) {
        builder.addInt(7, intFlags, 0);
    }

    public static void addIntSlot12(FlatBufferBuilder builder, int intMaxValue) {
        builder.addOffset(12, intMaxValue, 0);
    }

    public static void addIntSlot8(FlatBufferBuilder builder, int intCount) {
        builder.addOffset(8, intCount, 0);
    }

    public static void addIntSlot4(FlatBufferBuilder builder, int intAttempt) {
        builder.addOffset(4, intAttempt, 0);
    }

    public static void addIntSlot1(FlatBufferBuilder builder, int intType) {
        builder.addOffset(1, intType, 0);
    }

    public static void addByteSlot15(FlatBufferBuilder builder, byte shortKey) {
        builder.addByte(15, shortKey, 0);
    }

    public static void addIntSlot0(FlatBufferBuilder builder, int intIndex) {
        builder.addOffset(0, intIndex, 0);
    }

    public static void addIntSlot22(FlatBufferBuilder builder, int intCursor) {
        builder.addInt(22, intCursor, 0);
    }

    // Builds a whole record table with all 30 fields; parameters follow the slot order
    public static int createRecord(FlatBufferBuilder builder, int intIndex, int intType, long longKey, short shortID,
                                   int intAttempt, int intCategory, int intCode, int intFlags, int intCount,
                                   long timeStamp, long longStartTime, int intTimeout, int intMaxValue,
                                   int intMaxRetry, int intInterval, byte shortKey, int intConcurrency,
                                   int intCompressLevel, long longCreatedAt, long longDelay, int intCacheMax,
                                   int intCacheIDX, int intCursor, int intChannel, int intEpoch, int intOffset,
                                   int intLimit, int intPageSize, int intSeed, int key) {
        builder.startTable(30);
        addLongSlot19(builder, longDelay);
        addLongSlot18(builder, longCreatedAt);
        addLongSlot10(builder, longStartTime);
        addLongSlot9(builder, timeStamp);
        addLongSlot2(builder, longKey);
        addIntSlot29(builder, key);
        addIntSlot28(builder, intSeed);
        addIntSlot27(builder, intPageSize);
        addIntSlot26(builder, intLimit);
        addIntSlot25(builder, intOffset);
        addIntSlot24(builder, intEpoch);
        addIntSlot23(builder, intChannel);
        addIntSlot22(builder, intCursor);
        addIntSlot21(builder, intCacheIDX);
        addIntSlot20(builder, intCacheMax);
        addIntSlot17(builder, intCompressLevel);
        addIntSlot16(builder, intConcurrency);
        addIntSlot14(builder, intInterval);
        addIntSlot13(builder, intMaxRetry);
        addIntSlot12(builder, intMaxValue);
        addIntSlot11(builder, intTimeout);
        addIntSlot8(builder, intCount);
        addIntSlot7(builder, intFlags);
        addIntSlot6(builder, intCode);
        addIntSlot5(builder, intCategory);
        addIntSlot4(builder, intAttempt);
        addIntSlot1(builder, intType);
        addIntSlot0(builder, intIndex);
        addShortSlot3(builder, shortID);
        addByteSlot15(builder, shortKey);
        return endRecord(builder);
    }

    public static void addLongSlot18(FlatBufferBuilder builder, long longCreatedAt) {
        builder.addLong(18, longCreatedAt, 0L);
    }

}
