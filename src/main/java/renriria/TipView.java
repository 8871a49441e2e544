/*
 * Overlay frame that inflates its layout and starts hidden. showText sets its text and shows it,
 * and while visible it consumes every touch, so views beneath get none. hide sets it GONE.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

public class TipView extends FrameLayout {

    public TextView textView;

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.a1p, this);
        setBackgroundColor(getResources().getColor(R.color.h8));
        // INVISIBLE still takes layout space; hide uses GONE, which also removes it from layout.
        setVisibility(INVISIBLE);
        textView = findViewById(R.id.azy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() == VISIBLE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void showText(int resId) {
        textView.setText(resId);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
