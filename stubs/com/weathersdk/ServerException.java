// Stands in for the outside weather SDK's request failure (no registry serves it): a code and its message.
package com.weathersdk;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
