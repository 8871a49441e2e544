package mimerel.dosf;

import android.os.Bundle;

import com.google.flatbuffers.FlatBufferBuilder;

import text.util.codec.core.StringDecoder;

import tracker.schema.IdListRecord;
import mimerel.lfwoliwl.PairRecord;

import java.util.Set;

public class BundleRequestBody extends FlatPayload {

    public Bundle bundle;

    public BundleRequestBody(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public void writeFields(FlatBufferBuilder builder) {
        int[] pairRecord = new int[bundle.size()];
        int index = 0;
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            String stringValue = "" + bundle.get(key);
            pairRecord[index] = PairRecord.createPairRecord(builder,
                    builder.createString(key), builder.createString(stringValue));
            index++;
        }
        builder.finish(IdListRecord.createIdListRecord(builder, IdListRecord.createVector(builder, pairRecord)));
    }
}
