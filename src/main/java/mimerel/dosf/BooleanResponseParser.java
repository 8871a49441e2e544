package mimerel.dosf;

import java.io.IOException;

import app.net.parser.BaseResponseParser;
import app.network.NetworkResult;
import okhttp3.Response;

/** Reads an upload's answer as taken or not (a 2xx answer is true), and closes it. */
public class BooleanResponseParser extends BaseResponseParser<Boolean> {
    @Override
    public NetworkResult<Boolean> parser(Response response) throws IOException {
        response.close();
        return new NetworkResult<>(response.isSuccessful());
    }
}
