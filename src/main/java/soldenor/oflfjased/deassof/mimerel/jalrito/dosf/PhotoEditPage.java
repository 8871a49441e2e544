package soldenor.oflfjased.deassof.mimerel.jalrito.dosf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.base.panel.BasePanel;
import app.main.editor.paint.drawing.Tools;
import app.main.editor.paint.panel.fragment.brush.BrushPanelFragment;
import app.main.editor.paint.panel.fragment.color.ColorPanelFragment;
import app.main.editor.paint.panel.presenter.BrushPresenter;
import app.main.editor.paint.panel.presenter.ColorPresenter;
import app.common.graphics.image.tools.util.BitmapLoader;
import app.core.common.toast.ToastHelper;
import app.editor.core.common.store.resource.frame.FramePickerFragment;
import app.editor.core.common.store.resource.frame.PhotoFrame;
import app.editor.core.feature.tools.panel.ratio.CropRatioFragment;
import app.editor.core.feature.ui.contract.ItemView;
import app.camera.sdk.core.capture.crop.CropType;
import app.base.common.util.support.AspectRatio;
import app.editor.core.ui.main.tools.MenuHost;
import app.core.graphics.curve.CurveDistances;
import app.editor.core.ui.main.tools.logo.LogoPanel;
import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.editor.main.edit.menu.contract.EditPresenter;
import app.editor.main.edit.menu.contract.RotateController;
import app.editor.main.edit.menu.panel.display.EditFragment;
import app.editor.main.edit.menu.panel.rotate.RotatePanel;
import app.editor.main.ui.filter.view.ActionView;
import app.editor.main.ui.filter.view.CategoryView;
import app.editor.main.ui.filter.view.ListView;
import app.studio.core.editor.adjust.panel.curve.CropPanelView;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralMenuPanel;
import app.widget.wheel.angle.callback.AngleListener;
import com.filter.camera.lite.model.PhotoItem;
import imaging.core.util.geometry.Point2;
import app.ui.operation.DismissListener;
import core.common.model.launch.item.data.ItemPosition;
import core.editor.ui.feature.edit.OperationLog;
import core.editor.ui.feature.edit.host.EditHost;
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import renriria.NinePatchView;

/**
 * The page of PhotoEditActivity: its view shows the picture being edited (R.id.nn) under a bar with
 * back (R.id.adt) and save (R.id.an6), and under it the tool row (R.id.au6) that MenuPresenter.buildMenu
 * fills: a tapped tool opens its panel in R.id.acu. It keeps the launch settings (first tool, collage
 * mode, screenshot menu), takes back the bitmaps of the sub-editors, and on save writes the picture and
 * hands both paths to the host.
 */
public class PhotoEditPage implements MenuHost {
    public final Activity activity;
    public final MenuPresenter presenter;
    public EditHost host;

    public View rootView;
    public ImageView canvasView;
    public LinearLayout toolRow;
    public ViewGroup panelContainer;

    // The tool panels in menu order, the ones also listed as secondary entries, and the open one.
    public final List<BasePanel<?>> panels = new ArrayList<>();
    public final List<BasePanel<?>> secondaryPanels = new ArrayList<>();
    public BasePanel<?> openPanel;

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
        rootView = inflater.inflate(R.layout.editpage_tools, null, false);
        canvasView = rootView.findViewById(R.id.nn);
        rootView.findViewById(R.id.adt).setOnClickListener(view -> {
            if (onBackPressed() && host != null) {
                host.onExit();
            }
        });
        rootView.findViewById(R.id.an6).setOnClickListener(view -> save());
        toolRow = rootView.findViewById(R.id.au6);
        panelContainer = rootView.findViewById(R.id.acu);
        presenter.buildMenu(this);
        return rootView;
    }

    /**
     * The tool the launch names, opened once the picture is in (its tools work on it): the screenshot
     * launch's menu id (extra_menu_id), else the tool to open first (extra_to_where); 0 or an id no tool
     * has opens none. A later load of the picture opens none.
     */
    public void openFirstTool() {
        int first = screenShotMode ? menuId : initialPage;
        menuId = 0;
        initialPage = 0;
        for (BasePanel<?> panel : panels) {
            if (first != 0 && panel.controller != null && panel.controller.id == first) {
                showPanel(panel);
                return;
            }
        }
    }

    /** A tool of the menu: a button in the tool row, titled by its menu entry, that opens the panel. */
    @Override
    public void addItem(BasePanel<?> panel) {
        panels.add(panel);
        TextView button = new TextView(toolRow.getContext());
        if (panel.controller != null && panel.controller.titleRes != 0) {
            button.setText(panel.controller.titleRes);
        }
        if (panel.controller != null && panel.controller.iconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, panel.controller.iconRes, 0, 0);
        }
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(android.view.Gravity.CENTER);
        int padding = (int) (12 * toolRow.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(view -> showPanel(panel));
        toolRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addSecondary(BasePanel<?> panel) {
        secondaryPanels.add(panel);
    }

    /**
     * Opens panel in the panel area in place of the open one, handing it the operation that works
     * on the picture: the logo stamp, the stickers and styles, the crop ratio, the rotation, the tone curves,
     * the spirals and the frames. Cancel shows the picture as
     * it was and closes the panel; apply makes the edited picture the page's picture.
     */
    public void showPanel(BasePanel<?> panel) {
        if (openPanel == panel) {
            return;
        }
        if (panel instanceof BrushPanelFragment) {
            ((BrushPanelFragment) panel).setListener(new PaintOperation());
        } else if (panel instanceof ColorPanelFragment) {
            ((ColorPanelFragment) panel).setListener(new PaintOperation());
        }
        hidePanel();
        if (panel instanceof LogoPanel) {
            ((LogoPanel) panel).setListener(new StampOperation(((LogoPanel) panel)::stamp));
        } else if (panel instanceof StickerLibraryPanel) {
            ((StickerLibraryPanel) panel).setListener(new StampOperation(((StickerLibraryPanel) panel)::stamp));
        } else if (panel instanceof RotatePanel) {
            ((RotatePanel) panel).setListener(new RotateOperation());
        } else if (panel instanceof CropPanelView) {
            ((CropPanelView) panel).setListener(new CurveOperation());
        } else if (panel instanceof SpiralMenuPanel) {
            ((SpiralMenuPanel) panel).setListener(new SpiralOperation());
        } else if (panel instanceof FramePickerFragment) {
            ((FramePickerFragment) panel).setListener(new FrameOperation());
        } else if (panel instanceof EditFragment) {
            ((EditFragment) panel).setListener(new DisplayOperation());
        } else if (panel instanceof CropRatioFragment) {
            ((CropRatioFragment) panel).setListener(new RatioOperation());
        }
        openPanel = panel;
        panel.show(panelContainer);
    }

    /** The edited picture replaces the page's picture; the panel closes. */
    public void applyTool(Bitmap edited) {
        if (edited != null) {
            bitmap = edited;
            OperationLog.Holder.record("apply");
        }
        hidePanel();
    }

    /** Cancel: the panel closed, the picture as it was. */
    public void cancelTool() {
        hidePanel();
    }

    /** Entry 10001 (the editor opened without a picture): the photo picked on the display pages becomes the picture. */
    public class DisplayOperation implements EditPresenter {
        @Override
        public void setMode(int state) {
        }

        @Override
        public void applyRange(int percent, float angle, int distanceDrag) {
        }

        @Override
        public void setCallback(PhotoItem item) {
            loadImagePath(item.path);
        }
    }

    /** A tool's operation on the picture: close cancels the tool, the picture stays as it was. */
    public abstract class ToolOperation implements DismissListener {
        @Override
        public void close() {
            cancelTool();
        }

        @Override
        public void onHidden() {
        }
    }

    /**
     * Entries 10003 (the text typed in the logo panel) and 10004, 10006, 10016 (the stickers or
     * styles applied in the sticker panel): the panel's stamp drawn on the picture.
     */
    public class StampOperation extends ToolOperation {
        public final UnaryOperator<Bitmap> stamp;

        public StampOperation(UnaryOperator<Bitmap> stamp) {
            this.stamp = stamp;
        }

        @Override
        public void apply() {
            applyTool(stamp.apply(bitmap));
        }
    }

    /** Entry 10010: confirm cuts the middle of the picture to the picked ratio; the free ratio keeps it whole. */
    public class RatioOperation extends ToolOperation implements ItemView {
        public CropType ratio = CropType.CROP_TYPE_FREE;

        @Override
        public void bindRow(CropType row) {
            ratio = row;
        }

        @Override
        public void reset() {
            apply();
        }

        @Override
        public void apply() {
            if (ratio == CropType.CROP_TYPE_FREE || bitmap == null) {
                applyTool(null);
                return;
            }
            AspectRatio shape = CropType.toAspectRatio(ratio);
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * shape.width / shape.height);
            int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * shape.height / shape.width);
            applyTool(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height));
        }
    }

    /**
     * Entry 10011: quarter turns and a straightening angle of up to 45 degrees either way. The
     * picture view turns while it is set; apply turns the picture itself, the straightened one
     * enlarged so that no empty corners show.
     */
    public class RotateOperation extends ToolOperation implements RotateController {
        public float angle;
        public int quarterTurns;
        public AngleListener angleListener;

        public void preview() {
            if (canvasView != null) {
                canvasView.setRotation(quarterTurns * 90f + angle);
            }
        }

        @Override
        public void dismiss() {
            if (angleListener != null) {
                angleListener.onAngleStart();
            }
        }

        @Override
        public void setValue(float value) {
            angle = Math.max(-45f, Math.min(45f, angle + value));
            preview();
            if (angleListener != null) {
                angleListener.onAngleChanged(angle);
            }
        }

        @Override
        public void commit() {
            if (angleListener != null) {
                angleListener.onAngleEnd(angle);
            }
        }

        @Override
        public void reset() {
            angle = 0f;
            quarterTurns = 0;
            preview();
            if (angleListener != null) {
                angleListener.onAngleChanged(angle);
            }
        }

        @Override
        public void rotateRight() {
            quarterTurns = (quarterTurns + 1) % 4;
            preview();
        }

        @Override
        public void setParams(AngleListener listener) {
            angleListener = listener;
        }

        @Override
        public void apply() {
            applyTool(rotate(bitmap, quarterTurns, angle));
        }
    }

    /** picture turned by quarterTurns quarter turns clockwise, then straightened by angle degrees. */
    public static Bitmap rotate(Bitmap picture, int quarterTurns, float angle) {
        if (picture == null || (quarterTurns == 0 && angle == 0f)) {
            return picture;
        }
        Bitmap turned = picture;
        if (quarterTurns != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(quarterTurns * 90f);
            turned = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        if (angle == 0f) {
            return turned;
        }
        int width = turned.getWidth();
        int height = turned.getHeight();
        double radians = Math.toRadians(Math.abs(angle));
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        // The scale at which the turned picture still covers the whole frame.
        float scale = (float) Math.max((width * cos + height * sin) / width, (width * sin + height * cos) / height);
        Bitmap straightened = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(straightened);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-width / 2f, -height / 2f);
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(width / 2f, height / 2f);
        canvas.drawBitmap(turned, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return straightened;
    }

    /**
     * Entry 10012: tone curves for all channels together (0) and for red, green and blue (1..3);
     * each change is shown on the picture at once.
     */
    public class CurveOperation extends ToolOperation implements ListView {
        public final int[][] tables = new int[4][];

        @Override
        public void setItems(int channel, Point2[] points) {
            if (channel < 0 || channel > 3 || points == null) {
                return;
            }
            tables[channel] = CurveDistances.toTable(points);
            if (canvasView != null) {
                canvasView.setImageBitmap(applyCurves(bitmap, tables));
            }
        }

        @Override
        public void clear() {
            for (int i = 0; i < tables.length; i++) {
                tables[i] = null;
            }
            refresh();
        }

        @Override
        public void apply() {
            applyTool(applyCurves(bitmap, tables));
        }
    }

    /**
     * Entry 10015: the spiral picked in the list (a downloaded material's back and front images)
     * laid over the picture, each stretched to cover it; "Original" takes it off again.
     */
    public class SpiralOperation extends ToolOperation implements CategoryView {
        public Bitmap result;

        @Override
        public void bind(AgeItem item) {
            result = item == null ? null : overlay(bitmap, item.getBackPath(), item.getFrontPath());
            if (canvasView != null) {
                canvasView.setImageBitmap(result != null ? result : bitmap);
            }
        }

        @Override
        public void show() {
        }

        @Override
        public void onHidden() {
            apply();
        }

        @Override
        public void apply() {
            applyTool(result);
        }
    }

    /**
     * Entry 10014: the frame picked in the list drawn around the picture by the frame view's nine
     * pieces; "Original" (id 1500000, as the frame view takes it) takes it off. Done keeps it, as for a spiral.
     */
    public class FrameOperation extends SpiralOperation implements ActionView {
        @Override
        public void selectFrame(PhotoFrame frame) {
            result = null;
            if (bitmap != null && frame.getFrameId() != 1500000) {
                NinePatchView frameView = new NinePatchView(activity, null);
                frameView.setCenterBitmap(bitmap);
                NinePatchView.decodeFrame(frame, frameView);
                if (frameView.ninePatch.size() == 8) {
                    frameView.composeBitmap();
                    result = frameView.composed;
                }
            }
            if (canvasView != null) {
                canvasView.setImageBitmap(result != null ? result : bitmap);
            }
        }

        @Override
        public void hide() {
        }
    }

    /**
     * picture with the images at paths drawn over it in order, each scaled to cover the picture
     * and centred; null when none of them can be read (a built-in entry such as "Original").
     */
    public static Bitmap overlay(Bitmap picture, String... paths) {
        if (picture == null) {
            return null;
        }
        Bitmap result = null;
        Canvas canvas = null;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        for (String path : paths) {
            Bitmap layer = path == null ? null : BitmapFactory.decodeFile(path);
            if (layer == null || layer.getWidth() <= 0 || layer.getHeight() <= 0) {
                continue;
            }
            if (result == null) {
                result = picture.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(result);
            }
            float scale = Math.max((float) result.getWidth() / layer.getWidth(), (float) result.getHeight() / layer.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((result.getWidth() - layer.getWidth() * scale) / 2f, (result.getHeight() - layer.getHeight() * scale) / 2f);
            canvas.drawBitmap(layer, matrix, paint);
        }
        return result;
    }

    /** picture through the channel curves (red, green, blue: tables 1..3), then the common one (0). */
    public static Bitmap applyCurves(Bitmap picture, int[][] tables) {
        if (picture == null) {
            return null;
        }
        boolean any = false;
        for (int[] table : tables) {
            any |= table != null;
        }
        if (!any) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            if (tables[1] != null) r = tables[1][r];
            if (tables[2] != null) g = tables[2][g];
            if (tables[3] != null) b = tables[3][b];
            if (tables[0] != null) {
                r = tables[0][r];
                g = tables[0][g];
                b = tables[0][b];
            }
            pixels[i] = (color & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Closes the open panel; what it showed on the picture (a preview, a turn) goes with it. */
    public void hidePanel() {
        BasePanel<?> panel = openPanel;
        openPanel = null;
        if (panel != null) {
            panel.hide();
            if (canvasView != null) {
                canvasView.setRotation(0f);
                canvasView.setOnTouchListener(null);
            }
            refresh();
        }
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
        if (TextUtils.isEmpty(path) && !panels.isEmpty() && panels.get(0) instanceof EditFragment) {
            showPanel(panels.get(0)); // no picture given: its display pages (MenuPresenter.showExtra) pick one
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
                openFirstTool();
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
     * on, with the watermark; the host gets both paths, or a failed write shows a toast.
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
                if (outputPath == null) {
                    ToastHelper.showToast(activity, R.string.ai7);
                    return;
                }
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

    /**
     * False when the page keeps the back press: an open tool panel is closed, and a running save is
     * not cut off.
     */
    public boolean onBackPressed() {
        if (openPanel != null) {
            hidePanel();
            return false;
        }
        return !saving;
    }

    /** Shows the picture again (a sub-screen may have been on top). */
    public void onResume() {
        refresh();
        if (openPanel != null) {
            openPanel.onResume();
        }
    }

    public void release() {
        hidePanel();
        bitmap = null;
        editedItem = null;
        if (canvasView != null) {
            canvasView.setImageBitmap(null);
        }
    }

    /**
     * Entries 10008 (brush) and 10009 (colour): strokes drawn with a finger on the picture, filled
     * with the brush pattern picked (at first the blurred picture) or with the colour picked; the
     * eraser brings the picture back under the stroke. Confirm keeps the painted picture.
     */
    public class PaintOperation implements BrushPresenter, ColorPresenter {
        public Bitmap painted;
        public Canvas canvas;
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Shader pattern;
        public Tools.Mode mode = Tools.Mode.HAND;
        public int size;

        public PaintOperation() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0xFF000000);
        }

        /** The picture becomes paintable: a copy of it is shown and takes the strokes. */
        @Override
        public void show() {
            if (painted != null || bitmap == null || canvasView == null) {
                return;
            }
            painted = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(painted);
            canvasView.setImageBitmap(painted);
            canvasView.setOnTouchListener((view, event) -> paint(event));
        }

        /** A finger down starts a stroke, each move draws it on: view points mapped onto the picture. */
        public boolean paint(MotionEvent event) {
            Matrix toPicture = new Matrix();
            canvasView.getImageMatrix().invert(toPicture);
            float[] point = {event.getX(), event.getY()};
            toPicture.mapPoints(point);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                path.reset();
                path.moveTo(point[0], point[1]);
            } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                return true;
            }
            path.lineTo(point[0], point[1]);
            Paint stroke = new Paint(paint);
            stroke.setStrokeWidth(toPicture.mapRadius(size));
            if (mode == Tools.Mode.ERASER) {
                stroke.setColor(0xFF000000);
                stroke.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else {
                stroke.setShader(pattern);
            }
            canvas.drawPath(path, stroke);
            canvasView.invalidate();
            return true;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        /** The brush panel's first brush, the blurred picture. */
        @Override
        public void setBitmap(Bitmap brush) {
            show();
            setPreview(brush);
        }

        @Override
        public void setPreview(Bitmap brush) {
            pattern = brush == null ? null : new BitmapShader(brush, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }

        @Override
        public void setAlpha(int color) {
            pattern = null;
            paint.setColor(color);
        }

        @Override
        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public void setMode(Tools.Mode mode) {
            this.mode = mode;
        }

        /** The size bar is dragged: the page has no size preview to show. */
        @Override
        public void startDragging() {
        }

        @Override
        public void stopDragging() {
        }

        @Override
        public void close() {
            cancelTool();
        }

        @Override
        public void confirm() {
            applyTool(painted);
        }
    }
}
