package renriria;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finishes saved camera pictures off the screen's thread: puts the watermark (the app's name,
 * bottom right) on the file when asked, then lets the gallery scan it.
 */
public class ImageSaveService extends Service {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public void startSaveTask(final Intent intent) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    process(intent);
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public void process(Intent intent) {
        String path = intent.getStringExtra("filePath");
        if (path == null) {
            return;
        }
        if (intent.getBooleanExtra("water_mark", false)) {
            addWatermark(path);
        }
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    public void addWatermark(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(bitmap.getWidth() / 24f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = bitmap.getWidth() / 40f;
        canvas.drawText(getApplicationInfo().loadLabel(getPackageManager()).toString(),
                bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
        File tmp = new File(path + ".tmp");
        boolean written = false;
        try (FileOutputStream os = new FileOutputStream(tmp)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.getFD().sync();
        } catch (Exception e) {
            written = false;
            android.util.Log.w("ImageSaveService", "watermark write failed", e);
        }
        if (!written || !tmp.renameTo(new File(path))) {
            tmp.delete();
        }
        bitmap.recycle();
    }
}
