/*
 * Builds one FlatBuffers table with thirty slots, and the 4-byte-element vectors that can feed it.
 * Each add method writes one field into the table a caller has opened with startTable, keyed by
 * its slot number. createEvent runs the whole sequence: it opens the table, adds every field and
 * closes it through endEvent, which returns the table's offset. Vectors and strings must be
 * finished before the table is opened, since the builder throws when a vector is started while a
 * table is in progress. All state lives in the builder passed in; the class has no fields.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventRecord extends Table {
    public static void addTimeout(FlatBufferBuilder builder, int timeout) {
        // Slot 28. addOffset treats the int as an offset this builder returned earlier and stores
        // it as a reference relative to the current position. A value equal to the default 0 is
        // left out unless the builder forces defaults.
        builder.addOffset(28, timeout, 0);
    }

    public static int createTraitsVector(FlatBufferBuilder builder, int[] data) {
        // Aligns the buffer for data.length elements of 4 bytes each before any element is
        // written.
        builder.startVector(4, data.length, 4);
        // The builder writes back to front, so walking the array from its end leaves element 0
        // first in the finished vector. For example, {a, b, c} is pushed as c, b, a and reads back
        // as a, b, c. Each entry must be an offset already built in this buffer.
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        // Returns the vector's offset, which can then be given to an offset field. An empty array
        // yields an empty vector.
        return builder.endVector();
    }


    public static void addKind(FlatBufferBuilder builder, byte kind) {
        // Slot 20 holds one byte. A kind of 0 equals the default and is not written.
        builder.addByte(20, kind, 0);
    }

    public static void addDepth(FlatBufferBuilder builder, int depth) {
        // Slot 10; depth is stored as a reference, so it must be an earlier offset from this
        // builder.
        builder.addOffset(10, depth, 0);
    }

    public static int createRowsVector(FlatBufferBuilder builder, int[] data) {
        // Uses the same back-to-front layout as createTraitsVector, so the array order is kept.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void addOrder(FlatBufferBuilder builder, int order) {
        builder.addOffset(15, order, 0);
    }

    public static int createOptionsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }


    public static void addRank(FlatBufferBuilder builder, int rank) {
        builder.addOffset(24, rank, 0);
    }

    public static void addSize(FlatBufferBuilder builder, int size) {
        builder.addOffset(5, size, 0);
    }

    /**
     * Same layout as createTraitsVector, but each element goes through addInt rather than addOffset.
     */
    public static int createTimeoutsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // Entries are raw ints rather than references, so any value may go in, including values
        // that point at nothing built in this buffer.
        for (int i = data.length - 1; i >= 0; i--)
            builder.addInt(data[i]);
        return builder.endVector();
    }

    public static void addLimit(FlatBufferBuilder builder, int limit) {
        builder.addOffset(19, limit, 0);
    }

    public static void addLevel(FlatBufferBuilder builder, int level) {
        builder.addOffset(21, level, 0);
    }

    /**
     * Same layout as createTraitsVector, but each element goes through addInt rather than addOffset.
     */
    public static int createSetsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addInt(data[i]);
        return builder.endVector();
    }

    public static void addCapacity(FlatBufferBuilder builder, int capacity) {
        builder.addOffset(7, capacity, 0);
    }

    public static void addHeight(FlatBufferBuilder builder, int height) {
        builder.addOffset(6, height, 0);
    }

    /**
     * Same layout as createTraitsVector, but each element goes through addInt rather than addOffset.
     */
    public static int createSizesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addInt(data[i]);
        return builder.endVector();
    }

    public static void addLength(FlatBufferBuilder builder, int length) {
        builder.addOffset(12, length, 0);
    }

    public static void addIndex(FlatBufferBuilder builder, int index) {
        // Slot 27 holds a plain 4-byte int, so index is stored as given, not converted into a
        // relative reference.
        builder.addInt(27, index, 0);
    }

    public static void addDelay(FlatBufferBuilder builder, int delay) {
        builder.addOffset(11, delay, 0);
    }

    public static int createCodesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void addBase(FlatBufferBuilder builder, int base) {
        builder.addOffset(4, base, 0);
    }

    public static void addCount(FlatBufferBuilder builder, int capacity) {
        // Slot 18. The value is converted into a relative reference, so it must be an earlier
        // offset from this builder.
        builder.addOffset(18, capacity, 0);
    }

    public static void addFlags(FlatBufferBuilder builder, int flags) {
        builder.addOffset(16, flags, 0);
    }

    public static int createSlotsVector(FlatBufferBuilder builder, int[] data) {
        // Uses the same reversed push as the other offset vectors, and the same rule holds: every
        // entry must already be built.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void addSpan(FlatBufferBuilder builder, int span) {
        builder.addOffset(25, span, 0);
    }

    public static void addMode(FlatBufferBuilder builder, int mode) {
        builder.addOffset(26, mode, 0);
    }

    public static int createHeightsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static int createTagsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static int createKeysVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void addScale(FlatBufferBuilder builder, int scale) {
        builder.addOffset(9, scale, 0);
    }

    public static int createLabelsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static void addCategory(FlatBufferBuilder builder, int category) {
        // Slot 0. Across all the add methods, the slot numbers run from 0 to 29 and each appears
        // once, so they fit inside the 30 that createEvent reserves.
        builder.addOffset(0, category, 0);
    }

    public static void addSpread(FlatBufferBuilder builder, int spread) {
        builder.addOffset(23, spread, 0);
    }

    public static void addPriority(FlatBufferBuilder builder, int priority) {
        // Slot 1 stores priority as a plain int. A priority of 0 is dropped as the default and
        // reads back as 0.
        builder.addInt(1, priority, 0);
    }

    public static void addWeight(FlatBufferBuilder builder, int weight) {
        builder.addOffset(22, weight, 0);
    }

    public static void addDuration(FlatBufferBuilder builder, int duration) {
        builder.addOffset(8, duration, 0);
    }

    public static void addMark(FlatBufferBuilder builder, byte mark) {
        // Slot 29 is the highest slot, one byte wide.
        builder.addByte(29, mark, 0);
    }

    public static void addPhase(FlatBufferBuilder builder, byte phase) {
        // Slot 2 holds one byte.
        builder.addByte(2, phase, 0);
    }

    public static void addStart(FlatBufferBuilder builder, int start) {
        builder.addOffset(14, start, 0);
    }

    public static int createOkeysVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static int createValuesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--)
            builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static int endEvent(FlatBufferBuilder builder) {
        // Closes the table opened by startTable, writes its vtable and returns the table's offset.
        // The builder throws if no table is open.
        return builder.endTable();
    }

    public static void addAmount(FlatBufferBuilder builder, int amount) {
        builder.addOffset(13, amount, 0);
    }

    public static void addColor(FlatBufferBuilder builder, byte color) {
        // Slot 3 holds one byte.
        builder.addByte(3, color, 0);
    }

    public static void addStep(FlatBufferBuilder builder, int step) {
        builder.addOffset(17, step, 0);
    }

    public static int createEvent(FlatBufferBuilder builder,
                                  int category,
                                  int priority,
                                  byte phase,
                                  byte color,
                                  int base,
                                  int size,
                                  int height,
                                  int capacity,
                                  int duration,
                                  int scale,
                                  int depth,
                                  int delay,
                                  int length,
                                  int amount,
                                  int start,
                                  int order,
                                  int flags,
                                  int step,
                                  int count,
                                  int limit,
                                  byte kind,
                                  int level,
                                  int weight,
                                  int spread,
                                  int rank,
                                  int span,
                                  int mode,
                                  int index,
                                  int timeout,
                                  byte mark) {
        // Reserves slots 0 to 29, and every add call below uses a slot under that count. The
        // offsets passed in must come from objects built before this call.
        builder.startTable(30);
        // The 4-byte fields go in before the four byte fields, which keeps alignment padding
        // between fields small.
        addTimeout(builder, timeout);
        addIndex(builder, index);
        addMode(builder, mode);
        addSpan(builder, span);
        addRank(builder, rank);
        addSpread(builder, spread);
        addWeight(builder, weight);
        addLevel(builder, level);
        addLimit(builder, limit);
        addCount(builder, count);
        addStep(builder, step);
        addFlags(builder, flags);
        addOrder(builder, order);
        addStart(builder, start);
        addAmount(builder, amount);
        addLength(builder, length);
        addDelay(builder, delay);
        addDepth(builder, depth);
        addScale(builder, scale);
        addDuration(builder, duration);
        addCapacity(builder, capacity);
        addHeight(builder, height);
        addSize(builder, size);
        addBase(builder, base);
        addPriority(builder, priority);
        addCategory(builder, category);
        // The four 1-byte fields come last, packed after all the 4-byte ones.
        addMark(builder, mark);
        addKind(builder, kind);
        addColor(builder, color);
        addPhase(builder, phase);
        // Returns the finished table's offset, the same value endEvent gives.
        return endEvent(builder);
    }

}
