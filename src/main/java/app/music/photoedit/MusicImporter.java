/*
 * Turns a chosen music template into a new local record. importRecord copies the template's
 * settings into a fresh MusicRecord. prepareRecord then copies the zip and music files into the
 * record's folder on a background thread and saves a use record. Afterwards the UI thread opens
 * the finish screen or shows a toast. parseConfig separately fills a record from a config.json
 * found beside its data, using readStream to load the text. Exceptions in these steps are rethrown
 * unchecked through sneakyThrow.
 */
package app.music.photoedit;

import android.app.Activity;
import android.text.TextUtils;

import app.base.core.feature.template.data.repository.TemplateRepository;
import app.camera.core.util.ToastUtils;
import app.editor.main.feature.db.entity.TemplateUseRecord;

import bolts.Task;

import com.music.MusicPhotoFinishActivity;
import com.solvidor.xprojects.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lib.common.base.utils.FileUtils;

import org.json.JSONObject;

public final class MusicImporter {
    public static final MusicImporter INSTANCE = new MusicImporter();
    /** The name MusicPhotoTask uses for the instance. */
    public static final MusicImporter importer = INSTANCE;

    /**
     * Called on a worker thread by importRecord with zipName as path, musicName as path2 and the
     * source record as bsoTemplate; returns FALSE when folderPath is empty or a copy fails.
     */
    public static final Boolean prepareRecord(String folderPath, String path, MusicRecord musicRecord,
            String path2, MusicRecord bsoTemplate) {
        try {
            Intrinsics.checkNotNullParameter(musicRecord, "$bean");
            // Fixed 1.5-second pause before any work; it blocks only the background thread that
            // runs this.
            Thread.sleep(1500);
            boolean success = true;
            if (TextUtils.isEmpty(folderPath)) {
                return Boolean.FALSE;
            }
            File file = new File(folderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (path != null) {
                // The copy keeps the source file's name inside folderPath; an existing file of
                // that name is deleted first so the copy replaces it.
                File file2 = new File(folderPath + File.separator + new File(path).getName());
                if (file2.exists()) {
                    file2.delete();
                }
                boolean copied = FileUtils.copyFile(new File(path), file2);
                success = copied;
                if (copied) {
                    // zipPath keeps the original location while sourceId points at the copy.
                    musicRecord.setZipPath(path);
                    musicRecord.setSourceId(file2.getAbsolutePath());
                }
            } else {
                success = false;
            }
            // Without a copied zip nothing else is attempted and no use record is saved.
            if (!success || TextUtils.isEmpty(musicRecord.getZipPath())) {
                return Boolean.FALSE;
            }
            // When isNumericIndex holds, no music file is copied and the name stands as the music
            // path; if path2 is null, success stays as the zip copy left it.
            if (musicRecord.isNumericIndex()) {
                musicRecord.setMusicPath(musicRecord.getName());
            } else if (path2 != null) {
                File file3 = new File(folderPath + File.separator + new File(path2).getName());
                if (file3.exists()) {
                    file3.delete();
                }
                boolean copied2 = FileUtils.copyFile(new File(path2), file3);
                success = copied2;
                if (copied2) {
                    musicRecord.setSourcePath(path2);
                    musicRecord.setMusicPath(file3.getAbsolutePath());
                }
            }
            if (success) {
                // Only a fully successful preparation is saved through TemplateRepository, built
                // from the source record's template when one was passed.
                TemplateUseRecord createTask = musicRecord.createTask(bsoTemplate == null ? null : bsoTemplate.getTemplate());
                TemplateRepository templateRepository = TemplateRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(createTask, "info");
                templateRepository.saveTemplateRecord(createTask);
            }
            return Boolean.valueOf(success);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final MusicRecord parseConfig(MusicRecord musicRecord, String id, String path2) {
        try {
            Intrinsics.checkNotNullParameter(musicRecord, "bean");
            Intrinsics.checkNotNullParameter(id, "id");
            String parent = new File(musicRecord.getDataPath()).getParent();
            // Example: dataPath "/d/t/data.zip" and id "42" give configDir "/d/t/42" and read
            // "/d/t/42/config.json".
            String configDir = Intrinsics.stringPlus(parent == null ? null : Intrinsics.stringPlus(parent, File.separator), id);
            File file2 = new File(configDir, "config.json");
            // Without config.json the record comes back unchanged.
            if (!file2.exists()) {
                return musicRecord;
            }
            String readStream = readStream(new FileInputStream(file2));
            JSONObject config = new JSONObject(readStream);
            // optInt gives 0 and optString an empty string for a missing key, so an absent width
            // or height becomes 0.
            musicRecord.configVersion = config.optInt("version");
            musicRecord.lottiePath = new File(configDir, config.optString("lottie")).getPath();
            musicRecord.replaceId = config.optString("replace_id");
            musicRecord.width = config.optInt("width");
            musicRecord.height = config.optInt("height");
            // A supplied path2 takes precedence over the config's music entry.
            musicRecord.setMusicPath(path2 != null ? path2 : new File(configDir, config.optString("music")).getPath());
            return musicRecord;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        // Lines are joined with no separator, and reading stops once ready() reports no buffered
        // input.
        while (bufferedReader.ready()) {
            content.append(bufferedReader.readLine());
        }
        String text = content.toString();
        Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
        return text;
    }

    public final void importRecord(final Activity activity, MusicRecord musicRecord, String musicName,
            String zipName, final Function0<Unit> runnable) {
        Intrinsics.checkNotNullParameter(activity, "ctx");
        // The new record starts from init() and takes the source record's settings; with a null
        // source it gets 720 by 960 and empty or null fields.
        final MusicRecord newRecord = new MusicRecord();
        newRecord.init();
        newRecord.folder = musicRecord == null ? null : musicRecord.folder;
        newRecord.lottiePath = musicRecord == null ? null : musicRecord.lottiePath;
        // A non-empty musicName becomes the source path; otherwise the source's zip path is used,
        // or an empty string when the source or its zip path is null.
        if (TextUtils.isEmpty(musicName)) {
            String zipPath = "";
            if (musicRecord != null && (zipPath = musicRecord.getZipPath()) == null) {
                zipPath = "";
            }
            newRecord.setSourcePath(zipPath);
        } else {
            newRecord.setSourcePath(musicName);
        }
        String title;
        // zipPath and sourceId hold the source title only until prepareRecord replaces them after
        // a successful copy.
        newRecord.setZipPath((musicRecord == null || (title = musicRecord.getTitle()) == null) ? "" : title);
        newRecord.width = musicRecord == null ? 720 : musicRecord.width;
        newRecord.height = musicRecord == null ? 960 : musicRecord.height;
        newRecord.replaceId = musicRecord == null ? null : musicRecord.replaceId;
        newRecord.setDataPath(musicRecord == null ? null : musicRecord.getDataPath());
        newRecord.replaceId = musicRecord == null ? null : musicRecord.replaceId;
        newRecord.setSourceId((musicRecord == null || (title = musicRecord.getTitle()) == null) ? "" : title);
        newRecord.configVersion = musicRecord == null ? 0 : musicRecord.configVersion;
        newRecord.setMusicPath(newRecord.getName());
        // The folder is read here on the calling thread and handed to the worker.
        final String folder = newRecord.getFolder();
        Task.callInBackground(() -> prepareRecord(folder, zipName, newRecord, musicName, musicRecord)).continueWith(task -> {
            // This continuation runs on the UI thread; any result other than TRUE, including a
            // faulted task, shows the error toast, and runnable is invoked in both cases.
            if (Intrinsics.areEqual(task.getResult(), Boolean.TRUE)) {
                MusicPhotoFinishActivity.Companion.start(activity, 2, newRecord);
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.a5i));
            }
            if (runnable != null) {
                runnable.invoke();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Fills a list row from a music template: its title is the row's name and the template's
     * remark is the thumbnail image url (MusicTemplateAdapter shows displayName and description).
     */
    public final void importTask(MusicPhotoTask task, String remark, String title) {
        task.displayName = title;
        task.description = remark;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // callers write throw sneakyThrow(...) so the compiler sees every path end.
        throw (T) thrown;
    }
}
