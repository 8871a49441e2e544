/*
 * Saves cut-out templates to disk and lists them again. saveTemplate picks a template directory
 * under a cut_template root and writes preview.jpg there. It writes config.json and the face and
 * layer bitmaps into a template work subdirectory, zips that subdirectory to template.zip beside
 * the preview, then deletes the subdirectory. listTemplates accepts only directories holding both
 * preview.jpg and template.zip. The root is in internal files storage, or in external storage when
 * ToolMenuProvider.isCutDevelop() is true, and the recursive methods call back through
 * FileUtils.instance.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.studio.core.base.util.ImageUtils;
import app.main.core.editor.ui.panel.template.LocalTemplate;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.base.common.FaceConfig;
import app.editor.photo.studio.layer.StickerLayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
    public static final Helper instance = new Helper();

    public static final class Helper {
        public Helper() {
        }

        // Falls back to WEBP when bit 8 of the mask is set.
        public static void saveBitmap$default(Helper helper, final String dir, final Bitmap bitmap, final String name, Bitmap.CompressFormat compressFormat, final int mask, final Object marker) {
            if ((mask & 8) != 0) {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
            // Every call in this file passes mask 8 with a null format, so WEBP is used there. The
            // helper argument receives the call, and marker is ignored.
            helper.saveBitmap(dir, bitmap, name, compressFormat);
        }

        /**
         * Deletes depth first, removing each child with deleteSelf true before the directory
         * itself. With deleteSelf false only the contents go. A directory is deleted only once its
         * listing is empty, and exceptions are printed rather than thrown.
         */
        public final void deleteRecursive(final String path, final boolean deleteSelf) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            try {
                File file = new File(path == null ? "" : path);
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            String childPath;
                            // A null child or path becomes the empty string, which the recursive
                            // call drops at its isEmpty check.
                            if (child == null || (childPath = child.getAbsolutePath()) == null) {
                                childPath = "";
                            }
                            FileUtils.instance.deleteRecursive(childPath, true);
                        }
                    }
                }
                if (deleteSelf) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        File[] remaining = file.listFiles();
                        if (remaining == null || remaining.length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces any file at dir/name with the bitmap compressed at quality 80. The name is used
         * as given, so it must carry its own extension. Null arguments make this do nothing, and
         * open or write failures are printed.
         */
        public final void saveBitmap(final String dir, final Bitmap bitmap, final String name, final Bitmap.CompressFormat compressFormat) {
            if (dir == null || name == null || bitmap == null) {
                return;
            }
            File file = new File("" + dir + File.separator + name);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                if (bitmap.compress(compressFormat, 80, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        /**
         * Writes the text as UTF-8 to dir/name, overwriting an existing file or creating a new one
         * first. Null arguments do nothing, and a failure to create the file is ignored.
         */
        public final void writeTextFile(final String dir, final String name, final String text) {
            if (dir == null || name == null || text == null) {
                return;
            }
            File file = new File("" + dir + File.separator + name);
            if (file.exists()) {
                FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
                return;
            }
            try {
                if (file.createNewFile()) {
                    FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
                }
            } catch (IOException e) {
            }
        }

        /**
         * In non-develop mode with sticker id 42, this produces root/template_42/preview.jpg and
         * root/template_42/template.zip. The zip is built from root/template_42/template, which is
         * removed afterwards. template.title receives the zip path, or null when no template
         * directory could be formed.
         */
        public final void saveTemplate(final TemplateDetail template, final boolean toMirror) {
            if (template == null) {
                return;
            }
            String zipPath = null;
            String rootDir = ensureDir(getCacheDirPath("cut_template"));
            // ensureDir returns null whenever external storage is not mounted, even for the
            // internal root, so nothing is saved then.
            if (rootDir == null) {
                return;
            }
            boolean cutDevelop = ToolMenuProvider.isCutDevelop();
            String rootPrefix = rootDir + File.separator;
            String templateDir = null;
            // Non-develop mode reuses one directory per sticker id, or a millisecond stamp when
            // there is no sticker. Develop mode makes a new time-stamped directory on each save.
            if (!cutDevelop) {
                Sticker sticker = template.sticker;
                if (sticker == null) {
                    templateDir = buildTemplateDir(String.valueOf(System.currentTimeMillis()));
                } else {
                    templateDir = buildTemplateDir(sticker.getId());
                }
            } else {
                String createTemplateName = createTemplateName();
                templateDir = ensureDir(rootPrefix + createTemplateName);
            }
            if (templateDir != null) {
                zipPath = templateDir + File.separator + "template.zip";
            }
            template.title = zipPath;
            if (!cutDevelop) {
                // A reused directory is cleared of its previous top-level entries so an older
                // preview or zip does not survive.
                File[] listFiles = new File(templateDir == null ? "" : templateDir).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (file != null) {
                            file.delete();
                        }
                    }
                }
            }
            // mkdirs on the work subdirectory also creates templateDir, which buildTemplateDir
            // only names. The preview save on the next line depends on that directory existing.
            String workDir = ensureDir("" + templateDir + File.separator + "template");
            saveBitmap(templateDir, template.thumbnail, "preview.jpg", Bitmap.CompressFormat.JPEG);
            writeTextFile(workDir, "config.json", template.configJson);
            // The face background is saved under the face's name. A missing face gives null
            // arguments, which saveBitmap skips.
            saveBitmap$default(this, workDir, template.face == null ? null : template.face.background, template.face == null ? null : template.face.name, null, 8, null);
            FaceConfig face = template.face;
            if (face != null) {
                Iterable<StickerLayer> masks = face.masks;
                if (masks != null) {
                    Iterator<StickerLayer> it = masks.iterator();
                    while (it.hasNext()) {
                        StickerLayer mask = it.next();
                        saveBitmap$default(FileUtils.instance, workDir, mask == null ? null : mask.thumbnail, mask == null ? null : mask.name, null, 8, null);
                    }
                }
            }
            Iterable<StickerLayer> layers = template.layers;
            if (layers != null) {
                Iterator<StickerLayer> layerIterator = layers.iterator();
                while (layerIterator.hasNext()) {
                    StickerLayer layer = layerIterator.next();
                    // For each layer, its masks are saved first and then the layer thumbnail, each
                    // as a file named after the mask or layer.
                    Iterable<StickerLayer> layerMasks = layer.masks;
                    if (layerMasks != null) {
                        Iterator<StickerLayer> maskIterator = layerMasks.iterator();
                        while (maskIterator.hasNext()) {
                            StickerLayer layerMask = maskIterator.next();
                            saveBitmap$default(FileUtils.instance, workDir, layerMask == null ? null : layerMask.thumbnail, layerMask == null ? null : layerMask.name, null, 8, null);
                        }
                    }
                    // Layers with effect type 1 are tinted with the app color when requested.
                    if (!toMirror || layer.layerConfig.typeCode != 1) {
                        saveBitmap$default(FileUtils.instance, workDir, layer == null ? null : layer.thumbnail, layer == null ? null : layer.name, null, 8, null);
                    } else {
                        // Tints the thumbnail with the R.color.jh color resolved from the app
                        // context and saves it as WEBP directly.
                        saveBitmap(workDir, ImageUtils.tintBitmap(layer == null ? null : layer.thumbnail, ContextCompat.getColor(CameraApp.Companion.getGlobalContext(), R.color.jh)), layer == null ? null : layer.name, Bitmap.CompressFormat.WEBP);
                    }
                }
            }
            // zipDirectory appends .zip, so the archive lands at templateDir/template.zip, the
            // path stored in template.title. The work directory is deleted only after zipping.
            zipDirectory(workDir, "" + templateDir + File.separator + "template");
            deleteRecursive(workDir, true);
        }

        /**
         * Creates any missing directories without checking the mkdirs result, then returns the
         * absolute path. Returns null for a null path or when external storage is not mounted.
         */
        public final String ensureDir(String path) {
            String absolutePath = null;
            if (path == null) {
                return null;
            }
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                absolutePath = file.getAbsolutePath();
            }
            return absolutePath;
        }

        /**
         * Only names the directory and does not create it: the root, a separator, template_ and
         * the id. Returns null when the root cannot be ensured.
         */
        public final String buildTemplateDir(String templateId) {
            String concat;
            String rootDir = ensureDir(getCacheDirPath("cut_template"));
            String templateDir = null;
            if (rootDir == null) {
                concat = null;
            } else {
                concat = rootDir + File.separator + "template";
            }
            if (concat != null) {
                templateDir = concat + "_" + templateId;
            }
            return templateDir;
        }

        /**
         * Writes zipName plus .zip with the contents of dir. addToZip gets the parent path with a
         * trailing separator plus the directory's own name, so it can rebuild dir and walk it. A
         * dir with no parent gives a null prefix, which addToZip ignores, and errors are printed.
         */
        public final void zipDirectory(final String dir, final String zipName) {
            if (dir == null || zipName == null) {
                return;
            }
            try {
                ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(new File(zipName + ".zip")));
                File file = new File(dir);
                String parent = file.getParent();
                addToZip(parent == null ? null : parent + File.separator, file.getName(), zipOutputStream);
                zipOutputStream.finish();
                zipOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Non-develop mode uses the internal files directory. Develop mode needs mounted external
         * storage: from Android Q it uses the app's external cache directory, and before Q the
         * shared external storage root. If the external cache directory is unavailable,
         * StringBuilder appends the text null, giving a relative path such as null/cut_template.
         */
        public final String getCacheDirPath(String action) {
            if (!ToolMenuProvider.isCutDevelop()) {
                return CameraApp.Companion.getGlobalContext().getFilesDir().getPath() + File.separator + action;
            } else if (!"mounted".equals(Environment.getExternalStorageState())) {
                return null;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StringBuilder sb = new StringBuilder();
                    File externalCacheDir = CameraApp.Companion.getGlobalContext().getExternalCacheDir();
                    return sb.append(externalCacheDir == null ? null : externalCacheDir.getPath()).append((Object) File.separator).append(action).toString();
                }
                return Environment.getExternalStorageDirectory().getPath() + File.separator + action;
            }
        }

        /**
         * A file becomes one entry named by its own name only, copied in 2048-byte chunks, so
         * nested files also sit at the archive's top level. For example, a work directory holding
         * config.json and a.webp yields entries config.json and a.webp. A directory recurses into
         * each child, with its own name added to the prefix.
         */
        public final void addToZip(final String dir, final String name, final ZipOutputStream zos) {
            if (zos == null || dir == null || name == null) {
                return;
            }
            try {
                File file = new File(dir + name);
                if (file.isFile()) {
                    ZipEntry zipEntry = new ZipEntry(name);
                    FileInputStream fileInputStream = new FileInputStream(file);
                    zos.putNextEntry(zipEntry);
                    byte[] buffer = new byte[2048];
                    for (int read = fileInputStream.read(buffer); read != -1; read = fileInputStream.read(buffer)) {
                        zos.write(buffer, 0, read);
                    }
                    fileInputStream.close();
                    zos.closeEntry();
                    return;
                }
                String[] list = file.list();
                // Empty or unreadable directories get an explicit directory entry.
                if (list == null || list.length == 0) {
                    zos.putNextEntry(new ZipEntry(name + File.separator));
                    zos.closeEntry();
                }
                if (list != null) {
                    for (String childName : list) {
                        FileUtils.instance.addToZip("" + dir + name + File.separator, childName, zos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final String createTemplateName() {
            return "template-" + currentTimestamp();
        }

        /**
         * Returns one LocalTemplate per subdirectory of the cut_template root that holds both
         * preview.jpg and template.zip, using the preview path as the name. Returns null when the
         * root path is unknown or is not an existing directory, and an empty list when nothing
         * qualifies.
         */
        public final List<LocalTemplate> listTemplates() {
            String cacheDirPath = getCacheDirPath("cut_template");
            if (cacheDirPath == null) {
                return null;
            }
            File file = new File(cacheDirPath);
            if (!file.exists() || !file.isDirectory()) {
                return null;
            }
            File[] listFiles = file.listFiles();
            ArrayList arrayList = new ArrayList();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child != null && child.isDirectory()) {
                        String previewPath = child.getAbsolutePath() + File.separator + "preview.jpg";
                        String zipPath = "" + child.getAbsolutePath() + File.separator + "template.zip";
                        if (new File(previewPath).exists() && new File(zipPath).exists()) {
                            LocalTemplate localTemplate = new LocalTemplate();
                            String path = child.getPath();
                            // The date is the text after the last hyphen of the full path. For a
                            // develop-mode name stamped MM-dd HH:mm:ss, that is the day and time
                            // without the month.
                            if (path.contains("-")) {
                                String substring = path.substring(path.lastIndexOf("-") + 1);
                                localTemplate.setDate(substring);
                            }
                            localTemplate.setName(previewPath);
                            localTemplate.setZipPath(zipPath);
                            arrayList.add(localTemplate);
                        }
                    }
                }
            }
            try {
                // Sorting uses LocalTemplate's natural order. Any exception is swallowed and the
                // list keeps its listing order.
                CollectionsKt.sort(arrayList);
            } catch (Exception e) {
            }
            return arrayList;
        }

        /**
         * The pattern has no year and one-second resolution, so two develop-mode saves in the same
         * second share a directory and the second overwrites the first's files.
         */
        @SuppressLint("SimpleDateFormat")
        public final String currentTimestamp() {
            return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
        }
    }
}
