/*
 * Base for dialog fragments whose subclasses supply only a layout resource. onCreate applies the
 * MyDialog style, onCreateView inflates getLayoutId() and keeps the result in rootView, and
 * onStart makes the dialog cancelable by back press and by touching outside. rootView stays null
 * until onCreateView has run, so getRootView() returns the view only after the fragment has
 * created it.
 */
package app.common.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.common.base.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;

    public final View getRootView() {
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before DialogFragment builds its dialog, which is why it is called
        // in onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the guard skips the
        // outside-touch setting in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        setCancelable(true);
    }

}
