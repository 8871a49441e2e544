package sdk.ads.core.server.request;

import com.google.common.base.Optional;

import adsdk.client.core.util.CollectionUtils;
import adsdk.core.ads.adloader.source.FileResponse;
import sdk.ads.core.model.util.CommonUtils;
import sdk.ads.core.server.parse.MapParser;
import app.network.NetworkResult;
import app.net.parser.BaseResponseParser;

import text.codec.core.strings.StringHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.lorvaria.mediation.am.flatbuffer.Response;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolRequest;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser extends BaseResponseParser<ParseResult> {

    public List<String> params;

    static {
        StringHelper.decrypt("");
    }

    public ResponseParser(final String... keys) {
        params = CommonUtils.newArrayList(keys);
    }

    public final NetworkResult<ParseResult> parseBody(List<String> indices, byte[] body, String seceretKey) {

        if (body == null || body.length == 0) {
            return new NetworkResult<>(null);
        }
        Response response;
        try {
            response = new ProtocolRequest(body, Response.class).deserialize((byte) 81);
        } catch (IOException e) {
            return new NetworkResult<>(null);
        }
        String resultStr = response.data().resultData();

        JSONObject result;
        try {
            result = new JSONObject(resultStr);
        } catch (JSONException e) {
            return new NetworkResult<>(null);
        }

        int ret = result.optInt(StringHelper.decrypt(""));

        int retCode = result.optInt(StringHelper.decrypt(""));

        String retMessage = result.optString(StringHelper.decrypt(""));

        String retDetail = result.optString(StringHelper.decrypt(""));

        ParseResult parseResult = new ParseResult();

        parseResult.setResult(ret);
        parseResult.setCode(retCode);
        parseResult.setMessage(retMessage);
        parseResult.setDetail(retDetail);

        if (retCode == 1) {
            String signature = result.optString(StringHelper.decrypt(""));

            JSONObject data = result.optJSONObject(StringHelper.decrypt(""));

            if (data != null && !CollectionUtils.isEmpty(indices)) {
                Optional<Map<String, FileResponse>> resultMap = MapParser.parseMap(data.toString(), signature, seceretKey, indices::contains);
                if (resultMap.isPresent()) {
                    Map<String, FileResponse> parseData = resultMap.get();
                    if (!parseData.isEmpty()) {
                        for (Map.Entry<String, FileResponse> entry : parseData.entrySet()) {
                            parseResult.addResult(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }
        return new NetworkResult<>(parseResult);
    }

    @Override
    public NetworkResult<ParseResult> parser(okhttp3.Response response) {
        byte[] bytes = null;
        try {
            bytes = response.body().bytes();
        } catch (IOException e) {
        }
        return parseBody(params, bytes, StringHelper.decrypt(""));
    }
}
