package cn.renriria;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Prints what a screen shows (activity, fragments, visible texts) and saves its picture. */
final class ScreenDump {

    private ScreenDump() {
    }

    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ", out);
        }
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static String describe(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder("dialog: ").append(dialog.getClass().getName()).append('\n');
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void fragments(FragmentManager manager, String indent, StringBuilder out) {
        for (Fragment fragment : manager.getFragments()) {
            out.append(indent).append("fragment: ").append(fragment.getClass().getName())
                    .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
            if (fragment.isAdded()) {
                fragments(fragment.getChildFragmentManager(), indent + "  ", out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    static File save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
