package app.ui.main.widget.camera;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvidor.xprojects.R;

import app.core.common.ui.screen.ScreenSizeHelper;
import app.core.common.toast.ToastHelper;
import app.core.common.util.StringDecoder;
import app.core.common.util.config.AppConfig;

public class CopyTextDialog extends DialogFragment {

    /*
     *  views
     */
    public TextView textView ;
    public TextView copyButton ;
    public ImageView closeButton ;
    public ConstraintLayout rootLayout ;




    public static CopyTextDialog newInstance(){

        return new CopyTextDialog() ;
    }

    public final void setupViews(Context context) {
        if (AppConfig.isAgreementAccepted()){
            rootLayout.setBackgroundResource(R.drawable.bn);
        }else {
            rootLayout.setBackgroundResource(R.drawable.bm);
        }
        textView.setText(AppConfig.getBodyText());
        copyButton.setOnClickListener(v -> {
            try {
                CharSequence text = textView.getText();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                if (clipboard != null && text != null){
                    ClipData clip = ClipData.newPlainText( StringDecoder.decode(""), text.toString());
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.showToast(context,getString(R.string.ase));
                }
            }catch (Exception ignored){ }
            dismissAllowingStateLoss();
        });
        closeButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fixDialogLayout();
    }

    private void fixDialogLayout() {
        final Window window = getDialog().getWindow();
        if (window == null){
            dismissAllowingStateLoss();
        }else {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            if (windowParams !=null){
                windowParams.width = ScreenSizeHelper.getDisplaySize(getDialog().getContext()).x;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.BOTTOM;
                window.setAttributes(windowParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.ct, container, false);

        textView = view.findViewById(R.id.b15);
        copyButton = view.findViewById(R.id.axv);
        closeButton = view.findViewById(R.id.yn);
        rootLayout = view.findViewById(R.id.ec);

        /*
         * init views here
         */
        setupViews(view.getContext());

        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isAdded()){
            return;
        }
        if (!manager.isDestroyed()){
            commitDialog(manager, tag);
        }
    }

    public final void commitDialog(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction() ;
        // show this dialog fragment
        fragmentTransaction.add(this,tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
