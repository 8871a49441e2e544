package app.camera.capture.process.chain.builder;

import app.camera.capture.process.chain.processors.CropProcessor;
import app.camera.capture.process.chain.processors.MirrorProcessor;
import app.camera.capture.process.chain.processors.Processor;
import app.camera.capture.process.chain.processors.ResizeProcessor;

/**
 * The process chain for a params type (ProcessParams.getType): 1 plain shots (crop), 2 mirrored
 * shots, 3 a resize of a saved file. Each step hands a null request on, so a chain is one step.
 */
public final class ProcessorChainBuilder {
    private final int type;

    private ProcessorChainBuilder(int type) {
        this.type = type;
    }

    public static ProcessorChainBuilder forType(int type) {
        return new ProcessorChainBuilder(type);
    }

    public Processor build() {
        switch (type) {
            case 2: return new MirrorProcessor();
            case 3: return new ResizeProcessor();
            default: return new CropProcessor();
        }
    }
}
