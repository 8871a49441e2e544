/*
 * Lays out a brush toolbar for a mask-painting view: three buttons pick a pen mode, and two tabs
 * switch between a size slider and an offset slider. The mode setters pass the pen to the
 * MaskPaintView and then restyle the buttons through setSmartCropSelect. Moving a slider sets the
 * paint size and reports to a ProgressListener, with a flag that tells the two sliders apart.
 * Slider values are saved to PrefsHelper when a drag ends and read back in resetDefaults.
 * setGraffitiView has to be called first; until then the mode setters, resetDefaults and the
 * progress handlers return early.
 */
package renriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.widget.tab.SlidingTabLayout;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import base.app.core.common.prefs.PrefsHelper;
import app.editor.core.graffiti.mask.MaskPaintView;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;
import app.main.tab.entity.TabItem;

import java.util.ArrayList;

/**
 * Toolbar for smart-crop brush modes (none, hand, eraser) plus size and offset sliders. Mode
 * changes and slider effects do nothing until a MaskPaintView is set.
 */
public class CropToolView extends FrameLayout {

    /**
     * Mode buttons; the selected one is raised 6dp and gets the other background drawable, while
     * the rest sit flat.
     */
    public ImageView noneButton;
    public ImageView handButton;
    public ImageView eraserButton;

    /**
     * Shown only while hand or eraser is selected; none mode hides it.
     */
    public View optionsPanel;
    public SeekBar sizeSeekBar;
    public TextView sizeValue;
    public View sizePanel;

    public GradientSeekBar offsetSeekBar;
    public View offsetPanel;

    public SlidingTabLayout tabLayout;

    public MaskPaintView graffitiView;

    /**
     * Shared by both sliders; its boolean argument is true for the offset slider and false for the
     * size slider.
     */
    public ProgressListener progressListener;
    /**
     * Checked only by the three mode setters; the sliders keep working while this is false.
     */
    public boolean enabled = true;

    /**
     * Everything is inflated and wired here, so the child fields are set as soon as construction
     * returns.
     */
    public CropToolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // 0 = none, 1 = hand, 2 = eraser; any other value deselects all
    private void setSmartCropSelect(int selected) {
        boolean eraserSelect = false;
        boolean handSelect = false;
        boolean noneSelect = false;
        switch (selected) {
            case 0:
                noneSelect = true;
                handSelect = false;
                eraserSelect = false;
                break;
            case 1:
                noneSelect = false;
                handSelect = true;
                eraserSelect = false;
                break;
            case 2:
                eraserSelect = true;
                noneSelect = false;
                handSelect = false;
                break;
        }

        // Hidden first and shown again only by the hand or eraser branch, so none mode or an
        // out-of-range value leaves it hidden.
        optionsPanel.setVisibility(INVISIBLE);
        if (noneSelect) {
            noneButton.setElevation(DisplayUtils2.dpToPx(getContext(), 6.0F));
            noneButton.setBackgroundResource(R.drawable.pp);
        } else {
            noneButton.setElevation(0);
            noneButton.setBackgroundResource(R.drawable.po);
        }

        if (handSelect) {
            optionsPanel.setVisibility(VISIBLE);

            handButton.setElevation(DisplayUtils2.dpToPx(getContext(), 6.0F));
            handButton.setBackgroundResource(R.drawable.pp);
        } else {
            handButton.setElevation(0);
            handButton.setBackgroundResource(R.drawable.po);
        }

        if (eraserSelect) {
            optionsPanel.setVisibility(VISIBLE);

            eraserButton.setElevation(DisplayUtils2.dpToPx(getContext(), 6.0F));
            eraserButton.setBackgroundResource(R.drawable.pp);
        } else {
            eraserButton.setElevation(0);
            eraserButton.setBackgroundResource(R.drawable.po);
        }
    }

    public final void initView(Context context) {
        inflate(context, R.layout.sm, this);

        // sizeValue is looked up before initSeekBars because that method writes the starting
        // progress into it right away.
        noneButton = findViewById(R.id.y0);
        handButton = findViewById(R.id.a2c);
        eraserButton = findViewById(R.id.zc);
        sizeValue = findViewById(R.id.b2p);
        initSeekBars();
        tabLayout = findViewById(R.id.arv);
        // Tab ids are 1 and 2, but the listener goes by position: position 0 shows the size panel
        // and any other position shows the offset panel.
        final ArrayList<TabEntity> tabItems = new ArrayList<>();
        tabItems.add(new TabItem(1, getResources().getString(R.string.akk), 0, 0));
        tabItems.add(new TabItem(2, getResources().getString(R.string.a_m), 0, 0));
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onValueSelected(int position) {
                if (position == 0) {
                    sizePanel.setVisibility(VISIBLE);
                    offsetPanel.setVisibility(GONE);
                } else {
                    sizePanel.setVisibility(GONE);
                    offsetPanel.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });

        // Must be found before setSmartCropSelect below, which sets its visibility.
        optionsPanel = findViewById(R.id.a8b);

        // Only highlights the none button; no pen is set, since no MaskPaintView exists yet.
        setSmartCropSelect(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initSeekBars() {
        sizeSeekBar = findViewById(R.id.ao3);
        sizePanel = findViewById(R.id.al2);
        // Starts from the progress set in the layout, before any listener runs.
        sizeValue.setText(String.valueOf(sizeSeekBar.getProgress()));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a MaskPaintView the label is not updated and the listener is not told
                // either.
                if (graffitiView == null) {
                    return;
                }
                sizeValue.setText(String.valueOf(progress));
                // Paint size is the progress plus 10, so progress 15 gives a brush of 25.
                graffitiView.setPaintSize(progress + 10);
                if (progressListener != null) {
                    // fromUser is ignored, so setProgress calls from resetDefaults also reach the
                    // listener.
                    progressListener.onProgressChanged(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStartTracking(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when a drag ends; progress set in code is not saved.
                PrefsHelper.putInt("key_cut_size", sizeSeekBar.getProgress());
                if (progressListener != null) {
                    progressListener.onStopTracking(false);
                }
            }
        });
        // Lets touches on the whole panel drive the slider. Touches more than 50 px above or below
        // its hit rect are ignored, Y is pinned to the slider's middle and X is clamped to its
        // width. With r.left 40 and a width of 200, touch x 20 gives -20 and becomes 0, and x 300
        // gives 260 and becomes 200.
        sizePanel.setOnTouchListener((v, ev) -> {
            Rect r = new Rect();
            sizeSeekBar.getHitRect(r);
            // 判断按压的位置是否在SeekBar的滑动面板上
            if (ev.getY() < (r.top - 50) || ev.getY() > (r.bottom + 50)) {
                return false;
            }
            // 确定y方向的位置，x方向使用手指所在位置
            float surfaceYPos = r.top + r.height() / 2f;
            float surfaceXPos = ev.getX() - r.left;
            if (surfaceXPos < 0) {
                surfaceXPos = 0;
            } else if (surfaceXPos > r.width()) {
                surfaceXPos = r.width();
            }
            // 产生MotionEvent事件，交给SeekBar处理
            MotionEvent evNew = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), surfaceXPos, surfaceYPos,
                    ev.getMetaState());

            // The panel consumes the event only when the SeekBar does.
            return sizeSeekBar.onTouchEvent(evNew);
        });

        offsetSeekBar = findViewById(R.id.ao9);
        offsetPanel = findViewById(R.id.al3);
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (graffitiView == null) {
                    return;
                }
                // offset is centered at 50
                if (progressListener != null) {
                    // Progress 50 reports 0, 30 reports -20 and 80 reports 30.
                    progressListener.onProgressChanged(progress - 50, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStartTracking(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PrefsHelper.putInt("key_cut_offset", offsetSeekBar.getProgress());
                if (progressListener != null) {
                    progressListener.onStopTracking(true);
                }
            }
        });
        // Same forwarding as the size panel, aimed at the offset slider.
        offsetPanel.setOnTouchListener((v, ev) -> {
            Rect r = new Rect();
            offsetSeekBar.getHitRect(r);
            // 判断按压的位置是否在SeekBar的滑动面板上
            if (ev.getY() < (r.top - 50) || ev.getY() > (r.bottom + 50)) {
                return false;
            }
            // 确定y方向的位置，x方向使用手指所在位置
            float surfaceYPos = r.top + r.height() / 2f;
            float surfaceXPos = ev.getX() - r.left;
            if (surfaceXPos < 0) {
                surfaceXPos = 0;
            } else if (surfaceXPos > r.width()) {
                surfaceXPos = r.width();
            }
            // 产生MotionEvent事件，交给SeekBar处理
            MotionEvent evNew = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), surfaceXPos, surfaceYPos,
                    ev.getMetaState());

            return offsetSeekBar.onTouchEvent(evNew);
        });
    }

    /**
     * First restores hard defaults (size 15, offset 50, size tab shown), then overwrites the
     * sliders with saved values. The same defaults apply when nothing was saved. With no
     * MaskPaintView nothing changes.
     */
    public void resetDefaults() {
        if (graffitiView == null) {
            return;
        }
        // Goes back to none mode and the size tab; the panels are also set directly a few lines
        // below.
        setSmartCropSelect(0);
        tabLayout.setCurrentTab(0);
        // Each setProgress runs the size handler, which updates the label, the paint size and the
        // listener; a saved size of 30 ends with a brush of 40.
        sizeSeekBar.setProgress(15);
        offsetSeekBar.setScaledProgress(50.0F, 50);
        sizePanel.setVisibility(VISIBLE);
        offsetPanel.setVisibility(GONE);
        // With nothing saved, these defaults match the hard values above, so the sliders end at 15
        // and 50.
        int size = PrefsHelper.getInt("key_cut_size", 15);
        int offset = PrefsHelper.getInt("key_cut_offset", 50);
        sizeSeekBar.setProgress(size);
        offsetSeekBar.setScaledProgress(50.0F, offset);
    }

    /**
     * Ignored while disabled or before a MaskPaintView is set; the pen is switched before the
     * buttons are highlighted.
     */
    public void setNoneMode() {
        if (!enabled) {
            return;
        }
        if (graffitiView == null) {
            return;
        }
        // PenMode.NONO is the constant used for none mode.
        graffitiView.setPen(MaskPaintView.PenMode.NONO);
        setSmartCropSelect(0);
    }

    /**
     * Same guards as setNoneMode; sets the hand pen, then highlights button 1, which also shows
     * the options panel.
     */
    public void setHandMode() {
        if (!enabled) {
            return;
        }
        if (graffitiView == null) {
            return;
        }
        graffitiView.setPen(MaskPaintView.PenMode.HAND);
        setSmartCropSelect(1);
    }

    /**
     * Same guards as setNoneMode; sets the eraser pen, then highlights button 2, which also shows
     * the options panel.
     */
    public void setEraserMode() {
        if (!enabled) {
            return;
        }
        if (graffitiView == null) {
            return;
        }
        graffitiView.setPen(MaskPaintView.PenMode.ERASER);
        setSmartCropSelect(2);
    }

    public void setFromSource(String source) {

    }

    /**
     * Only stores the view; the current slider size is not sent to it until the slider moves or
     * resetDefaults runs.
     */
    public void setGraffitiView(MaskPaintView graffitiView) {
        this.graffitiView = graffitiView;
    }

    public void setOnSeekBarProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Blocks only the mode setters; the sliders and their listener stay active.
     */
    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    public interface ProgressListener {
        void onStopTracking(boolean isOffset);

        /**
         * For the size slider progress is the raw value; for the offset slider it is the value
         * minus 50.
         */
        void onProgressChanged(int progress, boolean isOffset);

        void onStartTracking(boolean isOffset);
    }
}
