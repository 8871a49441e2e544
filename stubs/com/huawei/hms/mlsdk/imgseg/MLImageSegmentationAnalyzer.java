// Stands in for Huawei ML Kit's segmentation analyzer. No on-device model exists here, so every
// analysis fails (the task's failure listeners are called).
package com.huawei.hms.mlsdk.imgseg;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return Task.forFailure(new IllegalStateException("No image segmentation model on this device"));
    }

    public void stop() {
    }
}
