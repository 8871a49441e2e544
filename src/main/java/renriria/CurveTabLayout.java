/*
 * Hosts four curve editors, a combined one and one each for red, green and blue, stacked in one
 * layout under a tab strip, with only the current one shown. Selecting a tab calls
 * setCurrentIndex, which swaps visibility between the previous curve and the new one. Each curve
 * reports point edits back here. The edited points are run through CurveDistances.curveDistances
 * and stored on the current curve, and the raw points go with the current index to the registered
 * TouchPointChangeListener.
 */
package renriria;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import lib.widget.tab.SlidingTabLayout;

import com.solvidor.xprojects.R;

import app.studio.core.editor.adjust.panel.curve.PointsCallback;
import app.studio.core.editor.adjust.panel.curve.TouchPointChangeListener;
import widgets.menu.core.api.ValueListener;
import app.core.graphics.curve.CurveDistances;
import imaging.core.util.geometry.Point2;

import java.util.ArrayList;

public class CurveTabLayout extends LinearLayout implements PointsCallback {

    /**
     * getCurve maps these four curves to indices 0 to 3, matching the tab order RGB, R, G, B set
     * in init.
     */
    public CurveView rgbCurve;
    public CurveView redCurve;
    public CurveView greenCurve;
    public CurveView blueCurve;
    public SlidingTabLayout tabLayout;

    /**
     * currentIndex is the curve being edited; visibleIndex trails it and names the curve shown
     * before the last change, so updateVisibility knows which one to hide.
     */
    public int currentIndex = 0;
    public int visibleIndex = 0;
    public TouchPointChangeListener touchListener;

    public CurveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public static void selectIndex(CurveTabLayout layout, int index) {
        layout.setCurrentIndex(index);
    }

    @Override
    public void onPointsChanged(Point2[] points) {
        // The result is applied to the current curve, not the sender: all four curves share this
        // callback, so the edit lands on whichever curve is current.
        ArrayList<Point2> tPoints = CurveDistances.curveDistances(points);
        getCurve(currentIndex).setCurvePointList(tPoints);
        if (touchListener != null) {
            touchListener.onTouchPointChanged(currentIndex, points);
        }
    }

    @Override
    public void onPointsReset(Point2[] points) {
        // A reset is handled exactly like a change, so it also reaches the listener through
        // onTouchPointChanged.
        ArrayList<Point2> tPoints = CurveDistances.curveDistances(points);
        getCurve(currentIndex).setCurvePointList(tPoints);
        if (touchListener != null) {
            touchListener.onTouchPointChanged(currentIndex, points);
        }
    }

    public void reset() {
        // setCurrentIndex does nothing when the index is already 0; after it the tab strip is
        // moved to its first tab and every curve is reset.
        setCurrentIndex(0);
        tabLayout.setCurrentTab(0);
        rgbCurve.reset();
        redCurve.reset();
        greenCurve.reset();
        blueCurve.reset();
    }

    public void setITouchPointChangeListener(TouchPointChangeListener listener) {
        touchListener = listener;
    }

    public final void setCurrentIndex(int index) {
        // Equal indices are skipped, so reselecting the current tab changes nothing.
        if (currentIndex != index) {
            currentIndex = index;
            // This must run before visibleIndex is updated, while it still holds the old index:
            // moving from 0 to 2 shows greenCurve and hides rgbCurve.
            updateVisibility();
            visibleIndex = currentIndex;
        }
    }

    public final void updateVisibility() {
        setVisibilityIfChanged(getCurve(currentIndex), VISIBLE);
        setVisibilityIfChanged(getCurve(visibleIndex), GONE);
    }

    public final void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public final CurveView getCurve(int index) {
        // Any index outside 0 to 3, such as -1 or 4, falls back to rgbCurve.
        switch (index) {
            case 0:
                return rgbCurve;
            case 1:
                return redCurve;
            case 2:
                return greenCurve;
            case 3:
                return blueCurve;
            default:
                return rgbCurve;
        }
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.a8l, this);
        rgbCurve = findViewById(R.id.aty);
        redCurve = findViewById(R.id.atx);
        greenCurve = findViewById(R.id.atw);
        blueCurve = findViewById(R.id.atv);
        tabLayout = findViewById(R.id.ars);

        // All four curves report to this layout's onPointsChanged and onPointsReset.
        rgbCurve.setTouchToneListener(this);
        redCurve.setTouchToneListener(this);
        greenCurve.setTouchToneListener(this);
        blueCurve.setTouchToneListener(this);

        // Only the channel curves get a color here; rgbCurve keeps its view's own color.
        redCurve.setCurveColor(Color.RED);
        greenCurve.setCurveColor(Color.GREEN);
        blueCurve.setCurveColor(Color.BLUE);

        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onValueSelected(int position) {
                // A tab selection becomes setCurrentIndex with the tab's position;
                // onPositionChanged is left empty, so tab movement without a selection does
                // nothing.
                selectIndex(CurveTabLayout.this, position);
            }
        });
        // The labels follow getCurve's index order, so tab position n shows curve n.
        tabLayout.setTabData(new String[]{
                "RGB", "R", "G", "B"
        });
    }

}
