/*
 * Picks a processor chain for a capture request by its params' type and builds it through the
 * chain builder. When the static debug flag is set, it logs the type.
 */
package app.camera.capture.process;

import android.util.Log;

import app.camera.capture.ProcessRequest;
import app.camera.capture.process.chain.builder.ProcessorChainBuilder;
import app.camera.capture.process.chain.processors.Processor;

public class ChainFactory {

    public static boolean debug;

    public static Processor createProcessChain(ProcessRequest task) {
        // A missing request or missing params falls back to the chain for type 1, the same type
        // getType reports for a non-mirrored request with no explicit type.
        if (task==null||task.getParams()==null){
            return ProcessorChainBuilder.forType(1).build();
        }
        if (debug) Log.d("MARTEN:","createProcessChain: "+task.getParams().getType());
        return ProcessorChainBuilder.forType(task.getParams().getType()).build();
    }
}
