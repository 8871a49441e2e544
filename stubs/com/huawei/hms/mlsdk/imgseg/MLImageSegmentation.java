// Stands in for Huawei ML Kit's segmentation result.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    public Bitmap getForeground() {
        return null;
    }
}
