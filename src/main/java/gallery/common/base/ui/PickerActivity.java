package gallery.common.base.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A picker screen that waits for its selection result; PictureSelectHelper clears resultPending
 * when it hands a result back.
 */
public abstract class PickerActivity extends AppCompatActivity {
    public boolean resultPending;
}
