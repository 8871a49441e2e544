package mimerel.dosf;

import android.os.Build;
import android.text.TextUtils;

import jalrito.wslo.deassof.Api;
import app.net.codec.XorOutputStream;
import core.net.request.BaseRequest;
import base.net.url.UrlBuilder;
import base.stats.core.HostProvider;
import app.core.env.net.NetworkUtils;

import model.event.entry.EventRecord;

import okio.BufferedSink;

import text.util.codec.core.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRequestBody extends BaseRequest {

    public byte[] compressed = new byte[0];

    public HostProvider hostProvider;

    public String channel;

    public int level;

    public String token;

    public EventRequestBody(List<EventRecord> events, String channel, String token, int level, HostProvider hostProvider) {
        try {
            this.channel = channel;
            this.hostProvider = hostProvider;
            this.level = level;
            this.token = token;
            this.compressed = compressEvents(events);
        } catch (IOException ne) {
        }
    }

    @Override
    public long contentLength() {
        return compressed.length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(StringDecoder.decode(""));
    }

    public final String ensureSuffix(String url) {
        if (url.endsWith(StringDecoder.decode(""))) {
            return url;
        }
        return new StringBuffer().append(url).append(StringDecoder.decode("")).toString();
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getServerUrl() {
        String url = "";
        if (hostProvider != null) {
            String host = hostProvider.getHost();
            if (!TextUtils.isEmpty(host)) {
                url = ensureSuffix(hostProvider.getHost()) + channel;
                if (TextUtils.isEmpty(url)) {
                    return "";
                } else {
                    return UrlBuilder.build(Api.getContext(), url);
                }
            }
        }
        return url;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(compressed);
        sink.flush();
    }

    public final byte[] compressEvents(List<EventRecord> evs) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        XorOutputStream xorStream = new XorOutputStream(stream, (byte) 0x7f);
        DeflaterOutputStream deflaterOut = new DeflaterOutputStream(xorStream, deflater);
        if(StringDecoder.decode("").equals(channel)){
            JSONObject referer = new JSONObject();
            try {
                referer.put(StringDecoder.decode(""), Api.getAndroidId());
                referer.put(StringDecoder.decode(""), Api.getContext().getPackageName());
                referer.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                referer.put(StringDecoder.decode(""), Api.getVersionCode());
                referer.put(StringDecoder.decode(""), Api.getVersionName2());
                referer.put(StringDecoder.decode(""), StringDecoder.decode(""));
                referer.put(StringDecoder.decode(""), Api.getLanguage());
                referer.put(StringDecoder.decode(""), Build.MANUFACTURER);
                referer.put(StringDecoder.decode(""), Build.MODEL);
                JSONArray array = new JSONArray();
                for (int i = 0; i < evs.size(); i++) {
                    array.put(evs.get(i).getData());
                }
                referer.put(StringDecoder.decode(""), array);
            } catch (JSONException e) {
            }
            deflaterOut.write(referer.toString().getBytes());
            deflaterOut.flush();
            deflaterOut.finish();
            deflater.end();
        }else{
            JSONObject referer = new JSONObject();
            try {
                String androidId = Api.getAndroidId();
                String gaid = Api.getAdvertisingId();
                String deviceId = Api.getDeviceId();
                String app = Api.getContext().getPackageName();
                int version = Api.getVersionCode();
                int network = NetworkUtils.getNetworkCode(Api.getContext());
                int lev = level + 1;
                String platform = StringDecoder.decode("");
                String lang = Api.getLanguage();
                referer.put(StringDecoder.decode(""), androidId);
                referer.put(StringDecoder.decode(""), gaid);
                referer.put(StringDecoder.decode(""), deviceId);
                referer.put(StringDecoder.decode(""), app);
                referer.put(StringDecoder.decode(""), token);
                referer.put(StringDecoder.decode(""), version);
                referer.put(StringDecoder.decode(""), network);
                referer.put(StringDecoder.decode(""), lev);
                referer.put(StringDecoder.decode(""), platform);
                referer.put(StringDecoder.decode(""), lang);
                JSONArray array = new JSONArray();
                for (int i = 0; i < evs.size(); i++) {
                    array.put(evs.get(i).getData());
                }
                referer.put(StringDecoder.decode(""), array);
            } catch (JSONException e) {
            }
            deflaterOut.write(referer.toString().getBytes());
            deflaterOut.flush();
            deflaterOut.finish();
            deflater.end();
        }
        return stream.toByteArray();
    }

}
