package app.main.core.editor.ui.panel.template;

import android.graphics.BitmapFactory;

import bolts.Task;

import app.main.base.common.FaceConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Opens a local template saved by FileUtils.saveTemplate: its template.zip (config.json plus the
 * images it names, all at the archive root) next to preview.jpg.
 */
public final class TemplateLoader {

    public interface UnzipCallback {
        void onResult(String path);
    }

    /**
     * Unzips the template's zip into the folder that holds it, off the main thread, then gives
     * that folder to the callback on the main thread (null when the zip could not be read).
     */
    public static void unzipInBackground(final LocalTemplate template, final UnzipCallback callback) {
        Task.callInBackground(() -> {
            try {
                File zip = new File(template.getZipPath());
                String dir = zip.getParentFile().getPath();
                unzip(zip, dir);
                return dir;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }).continueWith(task -> {
            if (callback != null) callback.onResult(task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** Writes every file entry of the zip into dir; entries that would leave dir are skipped. */
    public static void unzip(File zipFile, String dir) throws Exception {
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().contains("..")) continue;
                File out = new File(dir, entry.getName());
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) os.write(buffer, 0, n);
                } finally {
                    in.close();
                    os.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Reads the unzipped template in path: config.json into configJson and face (FaceConfig JSON,
     * image names relative to path), preview.jpg into thumbnail. A missing or unreadable config
     * marks the template as needing install (this app cannot open it). Never returns null.
     */
    public static TemplateDetail loadConfig(String path) {
        TemplateDetail detail = new TemplateDetail();
        if (path == null) {
            detail.needsInstall = true;
            return detail;
        }
        detail.configJson = readText(new File(path, "config.json"));
        try {
            detail.face = FaceConfig.fromJson(new JSONObject(detail.configJson), path);
        } catch (Exception e) {
            detail.face = null;
        }
        detail.needsInstall = detail.face == null;
        File preview = new File(path, "preview.jpg");
        if (preview.exists()) detail.thumbnail = BitmapFactory.decodeFile(preview.getPath());
        return detail;
    }

    /** The file's text, or null when it cannot be read. */
    public static String readText(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int off = 0;
                for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1; ) off += n;
                return new String(data, 0, off, "UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
