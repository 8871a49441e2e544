package com.media.editor.app.module.spiral.resource;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.ui.main.edit.menu.panel.spiral.AgeItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A material download that cannot start frees its in-flight mark, so a later tap can download it. */
@RunWith(RobolectricTestRunner.class)
public class TextureSetDownloadTest {

    @Test
    public void downloadThatCannotStartLeavesTheItemFree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgeItem item = new AgeItem(new JSONObject().put("id", "77").put("templateUrl", "https://example.com/m.7z"),
                1, "group", ResourceType.MATERIAL);

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextureSet.INSTANCE.download(app, item, null);
        assertNull("storage denied", TextureSet.getSpiralsById().get(item.getKey().hashCode()));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AgeItem blank = new AgeItem(new JSONObject().put("id", "78").put("templateUrl", " "), 1, "group", ResourceType.MATERIAL);
        TextureSet.INSTANCE.download(app, blank, null);
        assertNull("blank url", TextureSet.getSpiralsById().get(blank.getKey().hashCode()));
    }
}
