package com.base.core.common.network;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import sdk.core.common.network.api.LoadException;

/**
 * The JSON post the promotion loader makes: the body that filler writes is posted to url, and the reply's "data"
 * goes to parser, whose result is returned. Hands on to the app's checked JSON client
 * (membership.client.core.service.network.HttpClient): a failed request or a reply without data throws.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static <T> T postJsonChecked(String url, Function1<JSONObject, ?> filler, Function1<Object, T> parser)
            throws LoadException {
        adffjo.lsaof.idesdo.sajajailo_2<Object, Object> writeBody = body -> filler.invoke((JSONObject) body);
        adffjo.lsaof.idesdo.sajajailo_2<Object, Object> parse = data -> parser.invoke(data);
        return membership.client.core.service.network.HttpClient.postJsonChecked(url, writeBody, parse);
    }
}
