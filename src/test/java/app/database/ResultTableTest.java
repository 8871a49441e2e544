package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;

/** A result table read from its buffer: its fields by slot, its vectors' lengths and elements; absent fields read as null or 0. */
public class ResultTableTest {

    @Test
    public void readsTheFieldsItsWriterPut() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int name = b.createString("result");
        b.startTable(0);
        int tag = b.endTable();
        int tags = b.createVectorOfTables(new int[]{tag, tag});
        b.startTable(7);
        b.addOffset(0, name, 0);
        b.addShort(1, (short) 3, 0);
        b.addShort(2, (short) 5, 0);
        b.addOffset(3, tags, 0);
        b.addInt(5, 42, 0);
        b.addLong(6, 1234L, 0);
        b.finish(b.endTable());

        ResultTable table = ResultTable.getRootAsResult(ByteBuffer.wrap(b.sizedByteArray()));
        assertEquals("result", table.getName());
        assertEquals(3, table.getType());
        assertEquals(5, table.getFlags());
        assertEquals(42, table.getSize());
        assertEquals(1234L, table.getTimestamp());
        assertEquals(2, table.tagsLength());
        assertNotNull(table.getTag(1));
        assertEquals(0, table.getEntriesLength());
        assertNull(table.getEntry(0));
    }
}
