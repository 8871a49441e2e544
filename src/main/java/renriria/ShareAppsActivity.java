package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.editor.base.common.share.model.AppInfo;
import app.lib.base.widget.share.pick.PickShareAppInfo;
import app.main.base.feature.share.ShareUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets;

/**
 * Lists the apps that take the shared images; a tap sends the images to that app and returns
 * RESULT_OK (with the chosen package and the caller's put-map key) to the caller.
 */
public class ShareAppsActivity extends Activity {
    public static final String EXTRA_FILES = "extra_files";
    public static final String EXTRA_SHOW_NET_SHARE_MENU = "extra_show_net_share_menu";
    public static final String EXTRA_PUT_MAP_KEY = "extra_put_map_key";
    public static final String EXTRA_PACKAGE = "extra_package";

    private ArrayList<String> files;
    private ArrayList<AppInfo> apps;

    public static Intent newIntent(Context context, ArrayList<String> files, boolean showNetShareMenu, String putMapKey) {
        Intent intent = new Intent(context, ShareAppsActivity.class);
        intent.putStringArrayListExtra(EXTRA_FILES, files);
        intent.putExtra(EXTRA_SHOW_NET_SHARE_MENU, showNetShareMenu);
        intent.putExtra(EXTRA_PUT_MAP_KEY, putMapKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = getIntent().getStringArrayListExtra(EXTRA_FILES);
        if (files == null) {
            files = new ArrayList<>();
        }
        apps = ShareTargets.buildImageTargets(this, files.size() == 1);
        ArrayList<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.getLabel());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> share(apps.get(position)));
        setContentView(list);
    }

    private void share(AppInfo app) {
        PickShareAppInfo target = new PickShareAppInfo();
        target.setPackageName(app.getPackageName());
        target.setLauncherName(app.getActivityName());
        ShareUtils.shareToApp(this, target, null, null, files, false);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_PACKAGE, app.getPackageName())
                .putExtra(EXTRA_PUT_MAP_KEY, getIntent().getStringExtra(EXTRA_PUT_MAP_KEY)));
        finish();
    }
}
