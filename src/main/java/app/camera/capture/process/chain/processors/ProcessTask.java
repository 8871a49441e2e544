/*
 * Wraps a processor chain as a Callable for an executor and returns the image holder of the first
 * processor's task.
 */
package app.camera.capture.process.chain.processors;

import java.util.concurrent.Callable;

public class ProcessTask implements Callable<ImageHolder> {

    public Processor processor;

    public ProcessTask(Processor processor) {
        this.processor = processor;
    }

    @Override
    public ImageHolder call() throws Exception {
        if (processor!=null){
            processor.process();
            // Returns null when no task was attached to the processor.
            return processor.getTask()!=null?processor.getTask().getImageHolder():null;
        }
        return null;
    }
}
