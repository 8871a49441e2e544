package sdk.ads.core.server.request;

import adsdk.core.ads.adloader.source.FileResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParseResult {

    public int code;
    public String message;
    public Map<String, FileResponse> results;

    public void addResult(String posId, FileResponse resourceInfo) {
        if (results == null) {
            results = new LinkedHashMap<>();
        }
        results.put(posId, resourceInfo);
    }

    public void setResult(int result) {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
    }

    public boolean isFailed() {
        return code != 1;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public Map<String, FileResponse> getResults() {
        return results;
    }
}
