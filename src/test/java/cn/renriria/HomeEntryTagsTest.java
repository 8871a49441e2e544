package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import org.xmlpull.v1.XmlPullParser;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import com.bramerel.edit.free.template.RecommendPlayListActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import renriria.SettingsActivity;
import renriria.UnloadActivity;
import renriria.WebActivity;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

/**
 * The home host's entry tags: a launcher shortcut's "shortcutTag" goes from the splash to the home, which
 * opens the shortcut's page; a lock-screen entry's "extra_tag" opens its page; a notification's "notification_extra_tag" reaching the running home opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTagsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        PrivacyConsent.agreed = false;
    }

    /** The home handles its tags off the main thread: waits for the page it starts, skipping the ones listed. */
    private Intent nextStarted(String... skip) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                String name = next.getComponent().getClassName();
                if (!java.util.Arrays.asList(skip).contains(name)) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The launcher shortcut's intent as the manifest declares it (the splash's "android.app.shortcuts"). */
    private static Intent shortcut(String tag) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int xml = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class),
                PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts");
        XmlResourceParser parser = app.getResources().getXml(xml);
        String ns = "http://schemas.android.com/apk/res/android";
        String id = null;
        Intent intent = null;
        for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
            if (e != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("shortcut")) {
                id = parser.getAttributeValue(ns, "shortcutId");
            } else if (parser.getName().equals("intent") && tag.equals(id)) {
                intent = new Intent(parser.getAttributeValue(ns, "action")).setClassName(
                        parser.getAttributeValue(ns, "targetPackage"), parser.getAttributeValue(ns, "targetClass"));
            } else if (parser.getName().equals("extra") && intent != null) {
                return intent.putExtra(parser.getAttributeValue(ns, "name"), parser.getAttributeValue(ns, "value"));
            }
        }
        throw new AssertionError("no shortcut " + tag);
    }

    @Test
    public void uninstallShortcutGoesThroughTheHomeToTheUninstallPage() throws Exception {
        PrivacyConsent.saveAgreed(app);
        Robolectric.buildActivity(SplashActivity.class, shortcut("shortUninstall")).setup();
        // The splash goes on to a plain home too (its shortcut check never stops it): take the routed one.
        Intent home;
        while ((home = shadowOf(app).getNextStartedActivity()) != null && !home.hasExtra("shortcutTag")) {
        }
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("shortUninstall", home.getStringExtra("shortcutTag"));

        Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent page = nextStarted(MainActivity.class.getName());
        assertNotNull(page);
        assertEquals(UnloadActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void notificationTagReachingTheRunningHomeOpensSettings() throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted();

        home.newIntent(new Intent(app, MainActivity.class).putExtra("notification_extra_tag", "setup"));
        Intent page = nextStarted();
        assertNotNull(page);
        assertEquals(SettingsActivity.class.getName(), page.getComponent().getClassName());
        // It is the settings page: its list offers clearing the cache.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.findViewById(com.solvidor.xprojects.R.id.p01_setting_clear_cache).isShown());
    }

    @Test
    public void lockScreenTagOpensItsPage() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("extra_tag", "more_lock")).setup();
        Intent page = nextStarted(MainActivity.class.getName());
        assertNotNull(page);
        assertEquals(RecommendPlayListActivity.class.getName(), page.getComponent().getClassName());
    }

    /** Before consent the shortcut waits at the splash's consent; an unknown tag opens nothing; "operate" opens its url. */
    @Test
    public void entryTagRules() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, shortcut("shortUninstall")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("shortcutTag", "noSuchShortcut")).setup();
        assertNull(nextStarted());

        home.get().getIntent().putExtra("extra_title", "News").putExtra("extra_url", "https://example.com/news");
        home.newIntent(new Intent(app, MainActivity.class).putExtra("notification_extra_tag", "operate"));
        Intent page = nextStarted();
        assertNotNull(page);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString().contains("https://example.com/news"));
    }
}
