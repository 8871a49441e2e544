package com.bramerel.edit.free.present;

import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.feature.home.mine.content.model.ContentItem;
import testing.LocalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine page's presenter: what a tap on one of the user's works does. */
@RunWith(RobolectricTestRunner.class)
public class MinePresenterTest {

    /** A tapped work has its template's classify list fetched ahead, in the background. */
    @Test
    public void aTappedWorkHasItsTemplateFetchedAhead() throws Exception {
        LocalHost server = new LocalHost("template.host").answer("/cut/v4/cutout/template/classify", "{\"code\":1,\"data\":{}}");
        try {
            TemplateUseRecord record = new TemplateUseRecord(0, "301", "Sunny", "7", "Summer", "", "", "/sdcard/work.jpg",
                    300, 400, System.currentTimeMillis(), "");
            new MinePresenter().onTemplateClick(new ContentItem(record));
            LocalHost.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/cut/v4/cutout/template/classify")));
        } finally {
            server.stop();
        }
    }
}
