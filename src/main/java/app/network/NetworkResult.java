package app.network;

/**
 * 通用网络返回类型
 */

public class NetworkResult<T> {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_HTTP_ERROR = -2;

    public int status;
    public int httpCode;
    public Throwable throwable;
    public T data;


    public NetworkResult(T data) {
        this.status = STATUS_SUCCESS;
        this.httpCode = 200;
        this.data = data;
    }

    public NetworkResult(int status) {
        this.status = status;
        this.httpCode = 200;
    }

    public NetworkResult(int status, int httpCode) {
        this(status, httpCode, null);
    }

    public NetworkResult(int status, int httpCode, Throwable throwable) {
        this.status = status;
        this.httpCode = httpCode;
        this.throwable = throwable;
    }

    public String toString() {
       return "";
    }
}
