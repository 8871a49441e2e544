package mimerel.dosf;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bundle's upload body: each entry a key and its value as text, in a list, the buffer masked. */
@RunWith(RobolectricTestRunner.class)
public class BundleRequestBodyTest {

    /** Reads the body's tables by slot. */
    static final class Reader extends Table {
        Reader at(int position, ByteBuffer bb) {
            __reset(position, bb);
            return this;
        }

        int length(int slot) {
            return __vector_len(__offset(4 + slot * 2));
        }

        Reader element(int slot, int i) {
            return new Reader().at(__indirect(__vector(__offset(4 + slot * 2)) + i * 4), bb);
        }

        String string(int slot) {
            return __string(__offset(4 + slot * 2) + bb_pos);
        }
    }

    @Test
    public void everyEntryGoesAsKeyAndText() {
        Bundle bundle = new Bundle();
        bundle.putString("page", "home");
        bundle.putInt("count", 3);
        byte[] bytes = new BundleRequestBody(bundle).toBytes();
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x7f;

        ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        Reader list = new Reader().at(bb.getInt(0), bb);
        Map<String, String> pairs = new HashMap<>();
        for (int i = 0; i < list.length(0); i++) {
            pairs.put(list.element(0, i).string(0), list.element(0, i).string(1));
        }
        assertEquals(Map.of("page", "home", "count", "3"), pairs);
    }
}
