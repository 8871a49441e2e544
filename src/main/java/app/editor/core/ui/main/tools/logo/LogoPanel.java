package app.editor.core.ui.main.tools.logo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.base.panel.BasePanel;
import app.ui.operation.DismissListener;

/**
 * The editor menu's logo tool (MenuPresenter entry 10003): the user types the logo text, and apply
 * stamps it on the photo's lower right corner. Cancel (ja) and apply (an6) go to the editor's
 * listener, which takes the stamped photo from stamp().
 */
public class LogoPanel extends BasePanel<DismissListener> implements View.OnClickListener {
    public TextView titleView;
    public EditText textInput;
    public String text = "";

    @Override
    public int getLayoutId() {
        return R.layout.logo_panel;
    }

    @Override
    public void onBind() {
        titleView = rootView.findViewById(R.id.b0p);
        if (controller != null && controller.titleRes != 0) {
            titleView.setText(controller.titleRes);
        }
        textInput = rootView.findViewById(R.id.logo_text);
        textInput.setText(text);
        rootView.findViewById(R.id.ja).setOnClickListener(this);
        rootView.findViewById(R.id.an6).setOnClickListener(this);
    }

    @Override
    public void onUnbind() {
        if (textInput != null) {
            text = textInput.getText().toString();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.ja) {
            listener.close();
        } else if (v.getId() == R.id.an6) {
            listener.apply();
        }
    }

    /** The text typed in the panel, trimmed. */
    public String getText() {
        if (textInput != null) {
            text = textInput.getText().toString();
        }
        return text.trim();
    }

    /**
     * A copy of photo with the logo text in its lower right corner: white with a dark shadow, its
     * height a twentieth of the photo's shorter side. Without text the photo is returned as it is.
     */
    public Bitmap stamp(Bitmap photo) {
        String logo = getText();
        if (photo == null || TextUtils.isEmpty(logo)) {
            return photo;
        }
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float size = Math.max(12f, Math.min(result.getWidth(), result.getHeight()) / 20f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size);
        paint.setShadowLayer(size / 8f, 0f, 0f, 0x99000000);
        paint.setTextAlign(Paint.Align.RIGHT);
        Rect bounds = new Rect();
        paint.getTextBounds(logo, 0, logo.length(), bounds);
        float margin = size / 2f;
        canvas.drawText(logo, result.getWidth() - margin, result.getHeight() - margin - bounds.bottom, paint);
        return result;
    }
}
