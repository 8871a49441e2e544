package app.weather;

import android.content.Context;

import app.common.util.text.StringDecoder;

public class WeatherFeature {

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static boolean isEnabled(Context context) {
        return true;
    }
}
