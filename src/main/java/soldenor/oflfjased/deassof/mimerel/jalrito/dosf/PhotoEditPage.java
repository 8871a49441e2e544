package soldenor.oflfjased.deassof.mimerel.jalrito.dosf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solvidor.xprojects.R;

import app.common.graphics.image.tools.util.BitmapLoader;
import app.core.common.toast.ToastHelper;
import core.common.model.launch.item.data.ItemPosition;
import core.editor.ui.feature.edit.OperationLog;
import core.editor.ui.feature.edit.host.EditHost;
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;

/**
 * The page of PhotoEditActivity: its view shows the picture being edited (R.id.nn) under a bar with
 * back (R.id.adt) and save (R.id.an6). It keeps the screen's MenuPresenter and the launch settings
 * (first tool, collage mode, screenshot menu), takes back the bitmaps of the sub-editors, and on
 * save writes the picture and hands both paths to the host.
 */
public class PhotoEditPage {
    public final Activity activity;
    public final MenuPresenter presenter;
    public EditHost host;

    public View rootView;
    public ImageView canvasView;

    // Launch settings: the tool to open first (extra_to_where), collage mode, and the screenshot menu.
    public int initialPage;
    public boolean puzzleMode;
    public int menuId;
    public boolean screenShotMode;

    public String source;
    public String imagePath;
    public Bitmap bitmap;
    public ItemPosition editedItem;
    public boolean loading;
    public boolean saving;

    public PhotoEditPage(Activity activity, MenuPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /** The screen the page reports to: back asks it to leave, save hands it the saved paths. */
    public void attach(EditHost host) {
        this.host = host;
    }

    public void setInitialPage(int page) {
        this.initialPage = page;
    }

    public void setPuzzleMode(boolean puzzleMode) {
        this.puzzleMode = puzzleMode;
    }

    public void setLayoutState(int menuId, boolean screenShotMode) {
        this.menuId = menuId;
        this.screenShotMode = screenShotMode;
    }

    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.d0, null, false);
        canvasView = rootView.findViewById(R.id.nn);
        rootView.findViewById(R.id.adt).setOnClickListener(view -> {
            if (onBackPressed() && host != null) {
                host.onExit();
            }
        });
        rootView.findViewById(R.id.an6).setOnClickListener(view -> save());
        return rootView;
    }

    /** The page the user came from; a picture that cannot be opened closes the screen back to it. */
    public void restoreOnFail(String source) {
        this.source = source;
    }

    /** Decodes the picture off the main thread, fitted to the screen, and shows it. */
    public void loadImagePath(String path) {
        imagePath = path;
        if (canvasView == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            onLoadFailed();
            return;
        }
        loading = true;
        int width = Math.max(canvasView.getResources().getDisplayMetrics().widthPixels, 1);
        int height = Math.max(canvasView.getResources().getDisplayMetrics().heightPixels, 1);
        new Thread(() -> {
            Bitmap decoded = BitmapLoader.decode(path, width, height);
            canvasView.post(() -> {
                if (!TextUtils.equals(path, imagePath)) {
                    return;
                }
                loading = false;
                if (decoded == null) {
                    onLoadFailed();
                    return;
                }
                bitmap = decoded;
                editedItem = null;
                refresh();
            });
        }).start();
    }

    public void onLoadFailed() {
        loading = false;
        ToastHelper.showToast(activity, R.string.a1g);
        activity.finish();
    }

    /** Back on the page after a sub-screen changed the picture: it is read again from its path. */
    public void onReturnToPage() {
        loadImagePath(imagePath);
    }

    /** The bitmap a sub-editor made for the item at position replaces what the page shows. */
    public void applyEditedBitmap(Bitmap edited, ItemPosition position, boolean isNew) {
        if (edited == null) {
            return;
        }
        bitmap = edited;
        editedItem = position;
        OperationLog.Holder.record(isNew ? "add" : "replace");
        refresh();
    }

    /**
     * Writes the picture twice into the cache, as it is (no maker) and, with the watermark setting
     * on, with the watermark; the host gets both paths.
     */
    public void save() {
        if (saving || loading || bitmap == null || host == null) {
            return;
        }
        saving = true;
        Bitmap picture = bitmap;
        new Thread(() -> {
            String noMakerPath = BitmapSaver.saveAsJpeg(activity, picture);
            String outputPath = CameraSettings.getInstance().isWaterMarkEnabled()
                    ? BitmapSaver.saveCopy(activity, picture) : noMakerPath;
            canvasView.post(() -> {
                saving = false;
                host.onSaved(outputPath, noMakerPath);
            });
        }).start();
    }

    public void refresh() {
        if (canvasView == null) {
            return;
        }
        canvasView.setImageBitmap(bitmap);
    }

    /** False while a save is running: the page keeps the back press so the save is not cut off. */
    public boolean onBackPressed() {
        return !saving;
    }

    /** Shows the picture again (a sub-screen may have been on top). */
    public void onResume() {
        refresh();
    }

    public void release() {
        bitmap = null;
        editedItem = null;
        if (canvasView != null) {
            canvasView.setImageBitmap(null);
        }
    }
}
