package app.core.base.play.ad.tips;

import android.content.Context;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import java.util.Random;

/**
 * The tips the fusion preview shows under a finished result, one picked at random each time.
 */
public final class TipsProvider {
    public static final TipsProvider INSTANCE = new TipsProvider();

    private final Random random = new Random();

    private TipsProvider() {
    }

    public String getTip() {
        Context context = CameraApp.getGlobalContext();
        String[] tips = context.getResources().getStringArray(R.array.p06_fusion_tips);
        return tips[random.nextInt(tips.length)];
    }
}
