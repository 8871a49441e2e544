package wallpaper.module.core.app.ui.dialog;

import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;

import wallpaper.common.base.util.StringDecoder;
import wallpaper.common.base.util.report.Reporter;
import app.feature.content.library.data.remote.model.ResourceItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WallpaperDownloadCallback implements Callback {
    public final WallpaperDownloadDialog dialog;
    public final ResourceItem item;

    public WallpaperDownloadCallback(WallpaperDownloadDialog dialog, ResourceItem wallpaper) {
        this.dialog = dialog;
        this.item = wallpaper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        WallpaperDownloadDialog.getHandler(dialog).sendEmptyMessage(3);
        Reporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        byte[] buffers = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            if (response.body() != null) {
                inputStream = response.body().byteStream();
            }
            File wpFile = WallpaperDeActivity.getWallpaperFile("" + item.getId());
            if (!wpFile.getParentFile().exists()) {
                wpFile.getParentFile().mkdirs();
            }
            wpFile.createNewFile();
            outputStream = new FileOutputStream(wpFile);
            int len;
            if (inputStream != null) {
                while ((len = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, len);
                }
            }
            outputStream.flush();
            WallpaperDownloadDialog.getHandler(dialog).sendEmptyMessage(2);
        } catch (Exception e) {
            Reporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            WallpaperDownloadDialog.getHandler(dialog).sendEmptyMessage(3);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
