package com.filter.camera.lite.home.template.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.base.common.util.support.DeviceInfo;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.studio.core.base.util.Md5Utils;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import renriria.CutoutEditActivity;
import testing.LocalHost;

/**
 * A template sticker opened in the cutout editor: its downloader fetches the template's zip, checks
 * its md5, unpacks it and reads its config.json, and the editor puts the template on its page; a
 * download that fails (twice: one retry) ends FAILED, and the editor says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadHelperTest {

    private static CutoutEditActivity openTemplate(String url, String md5) throws Exception {
        LocalHost.bluePhoto();
        Sticker template = new Sticker("tpl-1", 1, "topic", 0, "", "Beach", "", url, "", false, "", StickerType.NORMAL, 0, 0, "", 0);
        template.setFileMd5(md5);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CutoutEditActivity.startTemplateEdit(host, new DeviceInfo(), template);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CutoutEditActivity.class, started).setup().get();
    }

    @Test
    public void templateZipIsDownloadedUnpackedAndItsConfigPutOnThePage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("{\"type\":\"3\",\"name\":\"bg.png\",\"width\":40,\"height\":30}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("bg.png"));
            zip.write(new byte[]{1, 2, 3});
        }
        byte[] zip = bytes.toByteArray();
        LocalHost host = new LocalHost("template.host").answer("/tpl_01.zip", () -> zip);
        try {
            CutoutEditActivity editor = openTemplate(host.base + "tpl_01.zip", Md5Utils.md5(zip));
            TemplateDownloadHelper downloader = editor.templateDownloader;
            CutoutEditPage page = editor.page;
            LocalHost.waitFor(() -> page.template != null);
            assertEquals(TemplateDownloadHelper.DownloadState.DONE, downloader.getState());
            assertSame(downloader.getResourceInfo(), page.template);
            assertSame(editor.templateSticker, page.template.sticker);
            assertEquals(40, page.template.face.width);
            assertTrue(page.template.face.localPath.endsWith("tpl_01/bg.png"));
            assertEquals(2, page.layerMode);
        } finally {
            host.stop();
        }
    }

    /** A template's zip: its config.json names its picture, which lies under that name. */
    private static byte[] templateZip(String picture) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(("{\"type\":\"3\",\"name\":\"" + picture + "\",\"width\":40,\"height\":30}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(picture));
            zip.write(new byte[]{1, 2, 3});
        }
        return bytes.toByteArray();
    }

    @Test
    public void templateWithItsPictureInAFolderIsUnpackedAndPutOnThePage() throws Exception {
        byte[] zip = templateZip("images/bg.png");
        LocalHost host = new LocalHost("template.host").answer("/tpl_03.zip", () -> zip);
        try {
            CutoutEditActivity editor = openTemplate(host.base + "tpl_03.zip", Md5Utils.md5(zip));
            CutoutEditPage page = editor.page;
            LocalHost.waitFor(() -> page.template != null);
            assertEquals(TemplateDownloadHelper.DownloadState.DONE, editor.templateDownloader.getState());
            assertTrue(page.template.face.localPath.endsWith("tpl_03/images/bg.png"));
            assertEquals(3, new java.io.File(page.template.face.localPath).length());
        } finally {
            host.stop();
        }
    }

    @Test
    public void templateAddressWithoutAnExtensionIsDownloadedAndPutOnThePage() throws Exception {
        byte[] zip = templateZip("bg.png");
        LocalHost host = new LocalHost("template.host").answer("/tpl_04", () -> zip);
        try {
            CutoutEditActivity editor = openTemplate(host.base + "tpl_04", Md5Utils.md5(zip));
            CutoutEditPage page = editor.page;
            LocalHost.waitFor(() -> page.template != null);
            assertEquals(TemplateDownloadHelper.DownloadState.DONE, editor.templateDownloader.getState());
            assertTrue(page.template.face.localPath.endsWith("tpl_04/bg.png"));
        } finally {
            host.stop();
        }
    }

    @Test
    public void failedDownloadEndsFailedAndTheEditorClosesWithAnError() throws Exception {
        LocalHost host = new LocalHost("template.host");
        try {
            CutoutEditActivity editor = openTemplate(host.base + "tpl_02.zip", "");
            LocalHost.waitFor(editor::isFinishing);
            assertEquals(TemplateDownloadHelper.DownloadState.FAILED, editor.templateDownloader.getState());
            assertEquals(editor.getString(R.string.ame), ShadowToast.getTextOfLatestToast());
        } finally {
            host.stop();
        }
    }
}
