package ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of a result page that shows the saved picture. */
public class ResultImageView extends AppCompatImageView {
    public ResultImageView(Context context) {
        super(context);
    }

    public ResultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
