package sdk.core.device.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public class OperatorUtils {

    public static final String operatorPrefix = lib.protect.text.strings.StringDecoder.decode("");

    // Keyed by the first three digits (MCC) of an operator code.
    public static final HashMap<String, String> mccValues = new HashMap<>();

    public static String simOperator = "";
    public static String networkOperator = "";

    static {
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));

        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
        mccValues.put(lib.protect.text.strings.StringDecoder.decode(""), lib.protect.text.strings.StringDecoder.decode(""));
    }

    public static boolean hasOperatorPrefix(Context context) {
        String simOperatorCode = getCachedSimOperator(context);

        if (isEmptyOrExcluded(simOperatorCode))
            return false;

        return simOperatorCode.startsWith(operatorPrefix);
    }

    public static String getSimOperatorCode(Context context) {
        return getCachedSimOperator(context);
    }

    public static String getCachedSimOperator(Context context) {
        if (simOperator == null) {
            return "";
        }

        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        } else {
            loadOperators(context);
            return simOperator;
        }
    }

    public static String getNetworkCode(Context context) {
        return getCachedNetworkOperator(context);
    }

    public static String getCachedNetworkOperator(Context context) {
        if (networkOperator == null) {
            return "";
        }

        if (!TextUtils.isEmpty(networkOperator)) {
            return networkOperator;
        } else {
            loadOperators(context);
            return networkOperator;
        }
    }

    public static String lookupNetworkOperator(Context context) {
        return lookupByMcc(context, getNetworkCode(context));
    }

    public static String lookupSimOperator(Context context) {
        return lookupByMcc(context, getSimOperatorCode(context));
    }

    public static String lookupLoadedNetworkOperator(Context context) {
        return lookupByMcc(context, getNetworkOperatorOrEmpty());
    }

    public static String lookupLoadedSimOperator(Context context) {
        return lookupByMcc(context, getSimOperatorOrEmpty());
    }

    public static String getSimOperatorOrEmpty() {
        return !TextUtils.isEmpty(simOperator) ? simOperator : "";
    }

    public static String getNetworkOperatorOrEmpty() {
        return !TextUtils.isEmpty(networkOperator) ? networkOperator : "";
    }

    public static void loadOperators(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) SystemServices.getSystemService(context, lib.protect.text.strings.StringDecoder.decode(""));
        try {
            simOperator = telephonyManager.getSimOperator();
            networkOperator = telephonyManager.getNetworkOperator();

            if (TextUtils.isEmpty(simOperator)) {
                simOperator = null;
            }

            if (TextUtils.isEmpty(networkOperator)) {
                networkOperator = null;
            } else {
                networkOperator.substring(0, 3);
            }
        } catch (Exception ignored) {
        }
    }

    public static String lookupByMcc(Context context, String operator) {
        if (!TextUtils.isEmpty(operator) && operator.length() >= 3) {
            return mccValues.get(operator.substring(0, 3));
        }

        return "";
    }

    public static boolean isEmptyOrExcluded(String networkName) {
        if (networkName == null) {
            return true;
        }

        return networkName.equals("") ||
                networkName.toLowerCase(Locale.US).contains(lib.protect.text.strings.StringDecoder.decode(""));
    }

    public static boolean hasSimCard(Context context) {
        boolean simCardAttached = true;

        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(lib.protect.text.strings.StringDecoder.decode(""));
        try {
            if (tMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                simCardAttached = false;
            }
        }
        catch (IllegalStateException | SecurityException ignored) {
        }

        return simCardAttached;
    }
}
