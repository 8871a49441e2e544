/*
 * Opens with no layout, reads templateId, categoryId and title from a deep link URI that the
 * navigator accepts, starts the template list with them, and then finishes in every case.
 */
package renriria;

import android.net.Uri;
import android.os.Bundle;

import app.camera.core.base.BaseActivity;
import app.camera.core.main.router.DeepLinkNavigator;
import app.photo.core.feature.home.navigation.TemplateListLauncher;

public class TemplateLinkActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri intentUri = getIntent().getData();
        if (intentUri != null && DeepLinkNavigator.canHandle(intentUri.toString())) {
            String templateId = intentUri.getQueryParameter("templateId");
            String categoryId = intentUri.getQueryParameter("categoryId");
            String title = intentUri.getQueryParameter("title");
            intentUri.getQueryParameter("communityId");
            // A launch failure is swallowed, so the activity still reaches finish below.
            try {
                TemplateListLauncher.startTemplateList(this, templateId, categoryId, title);
            } catch (Exception ignored) {
            }
        }
        finish();
    }
}
