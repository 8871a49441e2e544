package sdk.core.base.common.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import strings.codec.core.decoder.StringDecoder;

public class SilentRejectionHandler implements RejectedExecutionHandler {
    static {
        StringDecoder.decode("");
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        //NOP
    }
}
