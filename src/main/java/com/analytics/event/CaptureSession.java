package com.analytics.event;

import android.os.Bundle;

/**
 * Details of one camera session that go along with each capture event.
 */
public class CaptureSession {
    public final Bundle extras = new Bundle();
}
