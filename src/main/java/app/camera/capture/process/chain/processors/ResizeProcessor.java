/*
 * Hands resizing to the params' callback, passing the source and output file paths, request id,
 * scale, outWidth and height. It returns null to the next step.
 */
package app.camera.capture.process.chain.processors;

import app.camera.capture.ProcessCallback;
import app.camera.capture.ProcessRequest;

public class ResizeProcessor extends Processor {

    @Override
    public ProcessRequest runTask(ProcessRequest task) {
        int h = task.getParams().getHeight();
        int w = task.getParams().getOutWidth();
        ProcessCallback decoder = task.getParams().getDecoder();
        decoder.onProcess(task.getParams().getSourceUri().getPath(), task.getParams().getOutputUri().getPath(), task.getId(), task.getParams().getScale(), w, h);

        return null;
    }
}
