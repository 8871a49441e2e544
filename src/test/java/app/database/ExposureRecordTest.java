package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import java.nio.ByteBuffer;

/** A record read from a received update table: fields by slot, absent texts null, stamped when made. */
public class ExposureRecordTest {
    @Test
    public void recordFromTable() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int pkg = builder.createString("com.example.app");
        int link = builder.createString("app://open");
        builder.startTable(19);
        builder.addOffset(0, pkg, 0);
        builder.addInt(2, 42, 0);
        builder.addInt(12, 5, 0);
        builder.addOffset(17, link, 0);
        builder.finish(builder.endTable());
        ByteBuffer bb = builder.dataBuffer();

        long before = System.currentTimeMillis();
        ExposureRecord record = new ExposureRecord(new UpdateInfoTable().init(bb.getInt(bb.position()) + bb.position(), bb));
        assertEquals("com.example.app", record.pkgName);
        assertEquals(42, record.versionCode);
        assertEquals(5, record.flagBits);
        assertEquals("app://open", record.actionLink);
        assertNull(record.versionName);
        assertEquals(0, record.deviceSdk);
        assertTrue(record.timestamp >= before);
    }
}
