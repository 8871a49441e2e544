package org.lorvaria.mediation.kwad.adapter.util;

import sdk.core.base.adapter.error.AdError;
import sdk.core.base.adapter.error.AdErrorCode;

import textcodec.runtime.base.util.StringDecoder;

public class Converts {
    public static AdError convertErrorCode(int errorCode,String errorMessage) {
        AdErrorCode kwadError;
        switch (errorCode) {
            case 40001:
                kwadError = AdErrorCode.KWAD_ERROR_40001;
                break;
            case 40002:
                kwadError = AdErrorCode.KWAD_ERROR_40002;
                break;
            case 40003:
                kwadError = AdErrorCode.KWAD_ERROR_40003;
                break;
            case 40004:
                kwadError = AdErrorCode.KWAD_ERROR_40004;
                break;
            case 50001:
                kwadError = AdErrorCode.KWAD_ERROR_50001;
                break;
            default:
                kwadError = AdErrorCode.OTHER_ERROR;
                break;

        }
        return new AdError(kwadError.code, kwadError.message, String.format(StringDecoder.decode(""),errorCode),errorMessage);
    }
}
