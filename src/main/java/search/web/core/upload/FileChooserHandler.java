/*
 * Connects WebView file-upload requests to other apps through startActivityForResult.
 * showFileChooser stores the page's multi-URI callback, builds camera, image or video intents from
 * the accepted type, and launches either a single intent or a chooser. Results return to the
 * activity under request code 4375 and must be passed to deliverMultiResult, which answers the
 * callback once and clears it. Camera output goes to a temporary file shared through FileProvider,
 * and its URI is kept in cameraUri so that a result with no data can still be answered.
 * deliverResult serves a single-URI callback and can fall back to the file at cameraPath.
 */
package search.web.core.upload;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import search.web.core.StringIds;
import search.web.core.util.ToastUtils;

import base.text.core.decode.Strings;

import java.io.File;
import java.io.IOException;

public class FileChooserHandler {
    /**
     * When true, showFileChooser logs the exception it catches before answering the callback with
     * null.
     */
    public static boolean debugLog = false;

    public String cameraPath;
    public Uri cameraUri;
    public ValueCallback<Uri[]> multiCallback;
    public ValueCallback<Uri> singleCallback;
    public Activity activity;
    public boolean pendingResult;

    public FileChooserHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The authority includes the package name, so it differs from app to app;
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
     * authority is declared.
     */
    public static String getAuthority(Context ctx) {
        return Strings.lookup("") + ctx.getPackageName() + Strings.lookup("");
    }

    public void detach() {
        activity = null;
    }

    @SuppressLint("NewApi")
    public final Intent createOutputIntent(Uri output) {
        if (output == null)
            throw new IllegalArgumentException();

        cameraUri = output;
        Intent intent = new Intent(Strings.lookup(""));
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Strings.lookup(""), cameraUri);
        // 通过ClipData授予Uri的读写权限
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), getAuthority(activity), cameraUri));

        return intent;
    }

    /**
     * Clearing the callback after its one answer means a second result for the same request is
     * dropped.
     */
    public void deliverMultiResult(int resultCode, Intent intent) {
        Uri[] results = extractUris(resultCode, intent);
        if (multiCallback != null) {
            multiCallback.onReceiveValue(results);
            multiCallback = null;
        }
    }

    public void deliverResult(int resultCode, Intent intent) {
        // A cancel that arrives while pendingResult is set returns without calling singleCallback,
        // so that callback stays set.
        if (resultCode == Activity.RESULT_CANCELED && pendingResult) {
            pendingResult = false;
            return;  // 忽略空的结果.
        }

        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();


        // The file fallback applies only to RESULT_OK with no intent at all and a non-empty
        // cameraPath whose file exists. It then answers with a file URI and broadcasts that URI,
        // but only while the activity is alive and not finishing.
        if (result == null && intent == null && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(cameraPath)) {
            File cameraFile = new File(cameraPath);
            if (cameraFile.exists()) {
                result = Uri.fromFile(cameraFile);
                if (activity != null && !activity.isFinishing()) {
                    Intent scanIntent = new Intent(Strings.lookup(""), result);
                    activity.sendBroadcast(scanIntent);
                }

            }
        }

        // The callback receives null when neither the intent data nor the file fallback produced a
        // URI.
        if (singleCallback != null) {
            singleCallback.onReceiveValue(result);
            singleCallback = null;
        }

        pendingResult = false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Intent[] createChooserIntents(WebChromeClient.FileChooserParams params) {
        String type = Strings.lookup("");
        String[] accept = params.getAcceptTypes();
        if (accept != null && accept.length > 0)
            type = accept[0];

        if (type.equals(Strings.lookup(""))) {
            return new Intent[]{
                    createOutputIntent(createTempUri(Strings.lookup(""))),
            };
        } else if (type.equals(Strings.lookup(""))) {
            return new Intent[]{
                    createImageIntent(),
            };
        } else if (type.equals(Strings.lookup(""))) {
            return new Intent[]{
                    createVideoIntent(),
            };
        }
        return new Intent[]{
                createOutputIntent(createTempUri(Strings.lookup(""))),
                createImageIntent(),
                createVideoIntent(),
        };
    }

    public final Intent createImageIntent() {
        return new Intent(Strings.lookup(""));
    }

    public final Intent createVideoIntent() {
        return new Intent(Strings.lookup(""));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showFileChooser(ValueCallback<Uri[]> callback,
                                WebChromeClient.FileChooserParams fileChooserParams) {
        multiCallback = callback;

        try {
            Intent[] intents = createChooserIntents(fileChooserParams);
            assert (intents != null && intents.length > 0);

            Intent chooser;
            // Capture with exactly one intent launches it directly. Otherwise the intents go into
            // a wrapper intent as extras, together with the WebView's own intent from
            // createIntent().
            if (fileChooserParams.isCaptureEnabled() && intents.length == 1) {
                chooser = intents[0];
            } else {
                chooser = new Intent(Strings.lookup(""));
                chooser.putExtra(Strings.lookup(""), intents);
                chooser.putExtra(Strings.lookup(""), fileChooserParams.createIntent());
            }
            launchIntent(chooser);
        } catch (Exception e) {
            if (debugLog)
                Log.e(Strings.lookup(""), "", e);
            if (multiCallback != null) {
                multiCallback.onReceiveValue(null);
                multiCallback = null;
            }
        }
    }

    /**
     * Examples: RESULT_CANCELED gives null; RESULT_OK with a data URI gives that one URI;
     * RESULT_OK with a null intent and cameraUri set gives cameraUri; RESULT_OK with an intent
     * that has no data gives null.
     */
    public final Uri[] extractUris(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED)
            return null;

        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        if (result == null && intent == null && resultCode == Activity.RESULT_OK && cameraUri != null)
            result = cameraUri;

        return result != null ? new Uri[]{result} : null;
    }

    public final void launchIntent(Intent i) {
        try {
            activity.startActivityForResult(i, 4375);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the user sees a toast and any pending callback,
            // single or multi, is answered with null.
            ToastUtils.showToast(activity, activity.getText(StringIds.uploads_disabled_toast));
            if (multiCallback != null) {
                multiCallback.onReceiveValue(null);
                multiCallback = null;
            }
            if (singleCallback != null) {
                singleCallback.onReceiveValue(null);
                singleCallback = null;
            }
        }
    }

    /**
     * Creates an empty file in a subdirectory of the app's private files directory, using the
     * current time as the prefix and the given extension; createTempFile adds a random part to the
     * name. Returns null once the handler is detached; failure to create the directory or the file
     * becomes a RuntimeException.
     */
    public final Uri createTempUri(String extension) {
        if (activity == null)
            return null;

        try {
            File dir = new File(activity.getFilesDir(), Strings.lookup(""));
            if (!dir.exists() && !dir.mkdir()) {
                throw new RuntimeException(Strings.lookup(""));
            }

            File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), extension, dir);
            return FileProvider.getUriForFile(activity, getAuthority(activity), file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
