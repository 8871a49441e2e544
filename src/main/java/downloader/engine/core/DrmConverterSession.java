package downloader.engine.core;

import static downloader.text.base.codec.StringDecoder.decode;

import android.content.Context;
import android.drm.DrmConvertedStatus;
import android.drm.DrmManagerClient;

public class DrmConverterSession {
    public DrmManagerClient client = null;
    public int convertId = -1;

    public DrmConverterSession(DrmManagerClient drmClient, int id) {
        this.client = drmClient;
        this.convertId = id;
    }

    public static DrmConverterSession openSession(Context context, String message) {
        int id = -1;
        DrmManagerClient client = null;
        if (!(context == null || message == null)) {
            if (!message.equals("")) {
                try {
                    client = new DrmManagerClient(context);
                    id = client.openConvertSession(message);
                } catch (IllegalArgumentException | IllegalStateException e) {
                    // a missing client or session id leads to null below
                }
                if (!(client == null || id < 0)) {
                    return new DrmConverterSession(client, id);
                }
                if (client != null) {
                    client.release();
                }
            }
        }
        return null;
    }

    public byte[] convertData(byte[] inputBytes, int length) {
        if (inputBytes == null) {
            throw new IllegalArgumentException(decode(""));
        }
        try {
            byte[] chunk;
            DrmConvertedStatus drmConvertedStatus;
            // only the first "length" bytes of the buffer are converted
            if (length != inputBytes.length) {
                chunk = new byte[length];
                System.arraycopy(inputBytes, 0, chunk, 0, length);
                drmConvertedStatus = this.client.convertData(this.convertId, chunk);
            } else {
                drmConvertedStatus = this.client.convertData(this.convertId, inputBytes);
            }
            if (drmConvertedStatus == null || drmConvertedStatus.statusCode != 1 || drmConvertedStatus.convertedData == null) {
                return null;
            }
            chunk = drmConvertedStatus.convertedData;
            inputBytes = chunk;
            return inputBytes;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return null;
        }
    }
}
