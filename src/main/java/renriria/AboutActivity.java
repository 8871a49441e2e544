package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.solvidor.xprojects.R;

/**
 * The About screen of the mine page: the app's name and version.
 */
public class AboutActivity extends Activity {

    public static final Starter starter = new Starter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no version to show
        }
        textView.setText(getString(R.string.app_name) + " " + (version == null ? "" : version));
        setContentView(textView);
    }

    public static final class Starter {
        public final void start(Context context) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }
    }
}
