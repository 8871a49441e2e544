package com.app.core.module.nudge.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.app.core.lib.rule.GlobalRule;
import com.app.core.module.nudge.TaskResult;
import com.filter.camera.common.pref.CommonSharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.NotifyItem;
import app.feature.module.photo.newphoto.SecondaryRule;
import kotlin.Pair;

/** The rules the new-photo notice tasks rest on: days, time windows, the daily limit and the texts. */
@RunWith(RobolectricTestRunner.class)
public class NudgeRulesTest {

    static final String SP = "sp_name_new_photo";
    static final long DAY = 86_400_000L;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static GlobalRule global(List<Integer> days, int continued, int topLimit, List<NotifyItem> notifies) {
        return new GlobalRule(days, continued, topLimit, 30, notifies);
    }

    static SecondaryRule rule(List<Integer> days, List<Integer> trigger) {
        return new SecondaryRule(0, days, null, null, Arrays.asList(1), trigger, "app://home", "pic", null);
    }

    @Test
    public void aNewDayResetsTheDailyCountsOnce() {
        RuleTask<?> task = new BaseRuleTask();
        CommonSharedPrefs.writeInt(SP, app(), "sp_key_new_photo_message_count", 2);
        assertTrue(task.checkNewDay());
        assertEquals(0, task.getMessageCount());
        task.incrementMessageCount();
        assertFalse("the same day again keeps the count", task.checkNewDay());
        assertEquals(1, task.getMessageCount());
        // Yesterday's stamp: a new day again.
        CommonSharedPrefs.writeString(SP, app(), "sp_key_new_photo_notify_day", "2000-01-01");
        assertTrue(task.checkNewDay());
        assertEquals(0, task.getMessageCount());
    }

    @Test
    public void theDayLimitCountsDaysSinceTheFirstStart() {
        RuleTask<?> task = new BaseRuleTask();
        task.prepare();
        assertTrue("the first start is stamped", CommonSharedPrefs.readLong(SP, app(), "sp_key_new_photo_first_init", 0) > 0);
        // A started day counts as one: started an hour ago is day 1.
        CommonSharedPrefs.writeLong(SP, app(), "sp_key_new_photo_first_init", System.currentTimeMillis() - 3_600_000L);
        assertEquals(1, task.getDaysSinceFirstInit());
        // Listed day counts pass with continued = 1; an empty list never passes.
        assertTrue(task.isWithinDayLimit(global(Arrays.asList(0, 1), 1, 3, null)));
        assertFalse(task.isWithinDayLimit(global(Arrays.asList(0, 1), 0, 3, null)));
        assertFalse("day 1 unlisted, below the largest listed", task.isWithinDayLimit(global(Arrays.asList(0, 2), 1, 3, null)));
        assertFalse(task.isWithinDayLimit(global(Collections.emptyList(), 1, 3, null)));
        // Started (nearly) 3 days ago: day 3 is not listed and is below the largest listed (5).
        CommonSharedPrefs.writeLong(SP, app(), "sp_key_new_photo_first_init", System.currentTimeMillis() - 3 * DAY + 60_000L);
        assertEquals(3, task.getDaysSinceFirstInit());
        assertFalse(task.isWithinDayLimit(global(Arrays.asList(1, 5), 1, 3, null)));
        assertTrue(task.isWithinDayLimit(global(Arrays.asList(1, 3), 1, 3, null)));
        assertTrue("past the largest listed day", task.isWithinDayLimit(global(Arrays.asList(1, 2), 1, 3, null)));
    }

    @Test
    public void weekDayRulesMatchTodayOnly() {
        RuleTask<?> task = new BaseRuleTask();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int other = today % 7 + 1;
        GlobalRule g = global(null, 1, 3, null);
        assertTrue(task.shouldNotify(g, rule(Arrays.asList(today), null)));
        assertFalse(task.shouldNotify(g, rule(Arrays.asList(other), null)));
        assertTrue("no day list: no day check", task.shouldNotify(g, rule(null, null)));
        // An empty day list falls back to the global day limit.
        assertFalse(task.shouldNotify(global(Collections.emptyList(), 1, 3, null), rule(Collections.emptyList(), null)));
    }

    @Test
    public void timePeriodsAreParsedAndBounded() {
        RuleTask<?> task = new BaseRuleTask();
        assertEquals(new Pair<>(9, 30), task.parseTimePeriod(" 9:30 "));
        assertEquals(new Pair<>(24, 0), task.parseTimePeriod("25:10"));
        assertEquals(new Pair<>(10, 0), task.parseTimePeriod("10:75"));
        assertEquals(new Pair<>(-999, -999), task.parseTimePeriod("noon"));
        assertEquals(new Pair<>(-999, -999), task.parseTimePeriod(null));
    }

    @Test
    public void sharedTextsAreUsedInTurnAndRuleTextsFirst() {
        RuleTask<?> task = new BaseRuleTask();
        List<NotifyItem> texts = Arrays.asList(new NotifyItem("a", "1"), new NotifyItem("b", "2"), new NotifyItem("c", "3"));
        GlobalRule g = global(null, 1, 3, texts);
        SecondaryRule plain = rule(null, null);
        assertEquals("a", task.pickNotify(g, plain).getTitle());
        assertEquals("b", task.pickNotify(g, plain).getTitle());
        assertEquals("c", task.pickNotify(g, plain).getTitle());
        assertEquals("a", task.pickNotify(g, plain).getTitle());
        NotifyItem own = new NotifyItem("own", "x");
        SecondaryRule withText = new SecondaryRule(0, null, null, null, null, null, null, null, Arrays.asList(own));
        assertEquals("own", task.pickNotify(g, withText).getTitle());
        assertNull(task.pickNotify(global(null, 1, 3, null), plain));
    }

    @Test
    public void dayRuleTaskTakesOnlyRulesOfDays3To5() {
        DayRuleTask task = new DayRuleTask();
        Handler h = new Handler(Looper.getMainLooper());
        GlobalRule g = global(null, 1, 3, Arrays.asList(new NotifyItem("t", "c")));
        List<String> window = Arrays.asList("00:00", "23:59");
        SecondaryRule day2 = new SecondaryRule(1, Arrays.asList(2), null, null, Arrays.asList(3), Arrays.asList(-1), "l", "p", null);
        SecondaryRule day4 = new SecondaryRule(1, Arrays.asList(4), null, null, Arrays.asList(3), Arrays.asList(-1), "l", "p", null);
        assertFalse(task.tryPeriodRule(-1, h, g, day2, window));
        assertEquals(0, task.getMessageCount());
        assertTrue(task.tryPeriodRule(-1, h, g, day4, window));
        assertEquals(1, task.getMessageCount());
    }

    @Test
    public void theDailyLimitAndTheSwitchStopThePass() throws Exception {
        NewPhotoConfig on = TaskResult.parse(new JSONObject(
                "{\"enable\":true,\"global\":{\"topLimit\":1},\"operate\":[{\"type\":1,\"time\":[\"23:59\"]}]}"));
        assertEquals(1, on.getGlobal().getTopLimit());
        assertEquals(1, on.getExtraRules().size());
        Handler h = new Handler(Looper.getMainLooper());
        CommonSharedPrefs.writeInt(SP, app(), "sp_key_new_photo_message_count", 1);
        new ImmediateSyncTask().execute(h, on, -1);
        assertFalse("at the limit nothing is scheduled", h.hasMessages(1002));
        CommonSharedPrefs.writeInt(SP, app(), "sp_key_new_photo_message_count", 0);
        new ImmediateSyncTask().execute(h, on, -1);
        assertTrue("under the limit the next check is due after the interval", h.hasMessages(1002));

        NewPhotoConfig off = TaskResult.parse(new JSONObject("{\"enable\":false,\"global\":{\"topLimit\":1}}"));
        new BaseRuleTask().execute(h, off, -1);
        assertFalse("switched off: pending checks are dropped", h.hasMessages(1002));
        assertTrue("and the manager is asked to release", h.hasMessages(1007));
        h.removeCallbacksAndMessages(null);
    }

    static void writeConfig(String times) throws Exception {
        java.io.File file = jalrito.dosf.deassof.RemoteConfig.getFile(TaskResult.CONFIG_FILE);
        file.getParentFile().mkdirs();
        try (java.io.FileWriter w = new java.io.FileWriter(file)) {
            w.write("{\"enable\":true,\"global\":{\"topLimit\":2,\"interval\":45},"
                    + "\"operate\":[{\"type\":1,\"time\":[" + times + "]}]}");
        }
    }

    @Test
    public void theStartPassSchedulesTodaysLaterTimesOnly() throws Exception {
        // A zone where it is noon now, so today has later hours whenever the test runs.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        int utcHour = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((12 - utcHour) * 3600000, "noon"));
        try {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Handler h = new Handler(Looper.getMainLooper());
        // Midnight has passed: nothing is scheduled for it, only the next check.
        writeConfig("\"00:00\"");
        TaskResult result = new DelayedRuleTask().execute(h, null, -1);
        assertEquals(2, result.getConfig().getGlobal().getTopLimit());
        assertFalse(h.hasMessages(1001));
        assertTrue(h.hasMessages(1002));
        // A later time today gets its single-rule message.
        writeConfig("\"00:00\",\"" + (hour + 1) + ":00\"");
        new DelayedRuleTask().execute(h, null, -1);
        assertTrue(h.hasMessages(1001));
        assertTrue(h.hasMessages(1002));
        h.removeCallbacksAndMessages(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theStartPassKeepsItsMidnightResetDue() throws Exception {
        Handler h = new Handler(Looper.getMainLooper());
        writeConfig("\"00:00\"");
        new DelayedRuleTask().execute(h, null, -1);
        assertTrue("the daily reset is due at midnight", h.hasMessages(1003));
        h.removeCallbacksAndMessages(null);
    }

    @Test
    public void aSingleRuleAnswersItsTriggerTypes() {
        GlobalRule g = global(null, 1, 3, Arrays.asList(new NotifyItem("t", "c")));
        Handler h = new Handler(Looper.getMainLooper());
        SecondaryRule anyTrigger = new SecondaryRule(1, null, null, null, null, Collections.emptyList(), "l", "p", null);
        new SingleRuleTask(g, anyTrigger).execute(h, null, 2);
        assertEquals("an empty trigger list takes only the scheduled call (-1)", 0, new BaseRuleTask().getMessageCount());
        new SingleRuleTask(g, anyTrigger).execute(h, null, -1);
        assertEquals(1, new BaseRuleTask().getMessageCount());
        SecondaryRule wifiOnly = new SecondaryRule(1, null, null, null, null, Arrays.asList(2), "l", "p", null);
        new SingleRuleTask(g, wifiOnly).execute(h, null, 1);
        assertEquals(1, new BaseRuleTask().getMessageCount());
        new SingleRuleTask(g, wifiOnly).execute(h, null, 2);
        assertEquals(2, new BaseRuleTask().getMessageCount());
        SecondaryRule notOperate = new SecondaryRule(0, null, null, null, null, null, "l", "p", null);
        new SingleRuleTask(g, notOperate).execute(h, null, -1);
        assertEquals("only operate rules (type 1) are sent at their times", 2, new BaseRuleTask().getMessageCount());
    }
}
