/*
 * Decides whether to show a new-photo or operation notification. It walks the configured rules and
 * checks day limits, weekdays, time windows, trigger types and the network value, then posts the
 * notice to the main thread. The call path runs dispatchRules to shouldNotify, then tryRules, then
 * dispatchRule, which goes to tryPeriodRule or tryImmediateRule; pickNotify and a schedule method
 * finish the chain. The instances share one SharedPreferences file holding a message count, a
 * rotating notify index, the last shown window, a network-request stamp, the day stamp and a
 * first-init stamp. checkNewDay clears the daily values when the date string changes.
 */
package com.app.core.module.nudge.task;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.filter.camera.common.pref.CommonSharedPrefs;

import jalrito.wslo.deassof.Api;

import app.camera.core.feature.picker.provider.PortraitPictureProvider;
import com.app.core.module.nudge.AppConfig;
import app.feature.module.photo.newphoto.NotifyItem;
import app.feature.module.photo.newphoto.SecondaryRule;
import camera.app.base.module.push.notice.NotificationHelper;
import app.main.base.module.ads.record.DateUtil;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地照片同步及通知任务 - 同步任务基类
 * 负责管理照片同步通知的调度逻辑，包括规则匹配、网络请求与通知发送
 *
 * @param <T> 任务执行结果类型
 */
abstract public class RuleTask <T> implements com.app.core.module.nudge.task.TaskCallback<T> {
    // Network type matched against a rule's networks; -1 when unset
    public final int type;
    // Main thread Handler
    public Handler mainHandler;

    // SharedPreferences keys and names
    private static final String SP_NAME = "sp_name_new_photo";
    private static final String SP_KEY_MESSAGE_COUNT = "sp_key_new_photo_message_count";
    private static final String SP_KEY_NOTIFY_INDEX = "sp_key_new_photo_notify_index";
    /**
     * Holds the "start-end" text of the last period window shown; tryRules skips any window this
     * text contains.
     */
    private static final String SP_KEY_OPERATE_SHOW = "sp_key_new_photo_operate_show";
    private static final String SP_KEY_LAST_NETWORK_TIME = "sp_key_new_photo_network_last_time";
    /**
     * Holds the yyyy-MM-dd string of the last day seen by checkNewDay.
     */
    private static final String SP_KEY_NOTIFY_DAY = "sp_key_new_photo_notify_day";
    private static final String SP_KEY_FIRST_INIT = "sp_key_new_photo_first_init";

    // Handler message what constants
    private static final int MESSAGE_WHAT_DELAYED = 1002;
    private static final int MESSAGE_WHAT_IMMEDIATE = 1007;


    public RuleTask() {
        // Fixed at -1 here; getType() returns it unless a subclass overrides getType(), and every
        // network check below goes through getType().
        type = -1;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // =====================================================
    // Rule dispatch
    // =====================================================

    /**
     * Dispatch matched rule
     *
     * @param type   Trigger type matched against the rule's types
     * @param period Rule type; 1 dispatches as a period rule
     * @param handler Handler
     * @param global Global configuration
     * @param rule Secondary rule
     * @param time Matched time range
     * @return true if a notification was scheduled
     */
    public final boolean dispatchRule(int type, int period, Handler handler,
                                            AppConfig global, SecondaryRule rule, List<String> time) {
        // Only period 1 uses the time window; any other value goes to the immediate path, which
        // ignores time.
        return period == 1 ? tryPeriodRule(type, handler, global, rule, time)
                : tryImmediateRule(type, handler, global, rule);
    }

    /**
     * Try immediate rule without time period
     *
     * @param type Trigger type matched against the rule's types
     * @param handler Handler
     * @param global Global configuration
     * @param rule Secondary rule
     * @return true if a notification was scheduled
     */
    public boolean tryImmediateRule(int type, Handler handler,
                                       AppConfig global, SecondaryRule rule) {
        // Without read access the media query cannot yield pictures, so the rule fails before any
        // state is touched.
        if (ContextCompat.checkSelfPermission(Api.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // Pictures added since the stored notify time, so the same photos are not offered again
        // after a schedule call stamps a new time.
        List<Picture> photo = loadRecentImages();
        if (photo.isEmpty()){
            return false;
        }
        if (rule.getTypes()!=null && rule.getTypes().contains(type)){
            // Network value 3 passes without a network check; any other value must be listed in
            // the rule's networks.
            if (getType() == 3 || (rule.getNetworks()!=null && rule.getNetworks().contains(getType()))){
                // && binds tighter than ||, so this reads (networks contain 4) or getType()==1,
                // and it selects the list notice with every recent photo.
                if (rule.getNetworks()!=null && rule.getNetworks().contains(4) || getType()==1){
                    NotifyItem notifyitem = pickNotify(global, rule);
                    if(notifyitem != null){
                        scheduleList(notifyitem, photo);
                        return true;
                    }
                }else if (rule.getNetworks()!=null && rule.getNetworks().contains(5) || getType()==2){

                    Picture pic=null;
                    // Takes the first picture in query order that hasFace reports; later face
                    // photos are ignored.
                    for (Picture p: photo) {
                        if(PortraitPictureProvider.hasFace(p.getPath())){
                            pic = p;
                            break;
                        }
                    }
                    if(pic == null){
                        return false;
                    }
                    NotifyItem notifyitem = pickNotify(global, rule);
                    if(notifyitem != null){
                        scheduleNotifyOnePhoto(notifyitem, pic);
                        return true;
                    }
                }
            }
        }
        // Reached when the trigger type is unlisted, the network does not match, neither branch
        // applies, or no notify item exists.
        return false;
    }

    // =====================================================
    // Scheduling and cleanup methods
    // =====================================================

    /**
     * Reset new photo preferences
     */
    public final void resetNewPhotoPrefs() {
        // The first-init stamp and the day stamp are kept, so day counting survives this daily
        // reset.
        CommonSharedPrefs.writeInt(SP_NAME, Api.getContext(),SP_KEY_MESSAGE_COUNT, 0);
        CommonSharedPrefs.writeInt(SP_NAME, Api.getContext(),SP_KEY_NOTIFY_INDEX, 0);
        CommonSharedPrefs.writeString(SP_NAME, Api.getContext(),SP_KEY_OPERATE_SHOW, "");
        CommonSharedPrefs.writeLong(SP_NAME, Api.getContext(),SP_KEY_LAST_NETWORK_TIME, 0);
    }

    /**
     * Schedule notification with period
     */
    public final void scheduleNotifyWithPeriod(NotifyItem notify, String link , String btntxt) {
        // The timestamp is stored in seconds, the same unit loadRecentImages uses as its lower
        // bound.
        NotificationHelper.getInstance().saveTime(System.currentTimeMillis() / 1000);
        incrementMessageCount();
        // Counting and stamping run on the caller's thread; only the display is posted to the main
        // looper.
        mainHandler.post(() -> notifyWithPeriod(link, btntxt, notify));
    }

    /**
     * Schedule list notification
     */
    public final void scheduleList(NotifyItem notify, List<Picture> pic) {
        incrementMessageCount();
        NotificationHelper.getInstance().saveTime(System.currentTimeMillis() / 1000);
        mainHandler.post(() -> notifyPhotoList(pic, notify));
    }

    /**
     * Schedule single photo notification
     */
    public final void scheduleNotifyOnePhoto(NotifyItem notify, Picture pic) {
        incrementMessageCount();
        NotificationHelper.getInstance().saveTime(System.currentTimeMillis() / 1000);
        mainHandler.post(() -> notifyOnePhoto(pic, notify));
    }

    public final void incrementMessageCount() {
        int count = getMessageCount();
        // Read-then-write of the stored count, which starts from 0 when unset.
        CommonSharedPrefs.writeInt(SP_NAME, Api.getContext(),SP_KEY_MESSAGE_COUNT, count + 1);
    }

    /**
     * Pick a random notify item from the rule, else the next one from the global list in turn
     */
    public final NotifyItem pickNotify(AppConfig global, SecondaryRule rule) {
        // The rule's own list wins and is picked at random; this path does not move the global
        // rotation index.
        if (rule.getNotifies()!=null && ! rule.getNotifies().isEmpty() ) {
            return  kotlin.collections.CollectionsKt.random(rule.getNotifies(), kotlin.random.Random.Default);
        }

        // The rotation index persists across calls and days until resetNewPhotoPrefs sets it to 0.
        int lastIndex = CommonSharedPrefs.readInt(SP_NAME, Api.getContext(),SP_KEY_NOTIFY_INDEX, 0);

        if (global.getNotifies()!=null && ! global.getNotifies().isEmpty() ) {
            int next;
            // Wraps past the end. For example, with 3 global items a stored 3 gives item 0 and
            // stores 1, and a stored 1 gives item 1 and stores 2.
            if(lastIndex >= global.getNotifies().size()){
                next = 0;
            }else{
                next = lastIndex;
            }
            CommonSharedPrefs.writeInt(SP_NAME, Api.getContext(),SP_KEY_NOTIFY_INDEX, next + 1);
            return CollectionsKt.getOrNull(global.getNotifies(), next);
        }

        // Null here means that both the rule list and the global list are null or empty.
        return null;
    }

    // =====================================================
    // Utility methods
    // =====================================================

    /**
     * Get message count
     */
    public final int getMessageCount() {
        return CommonSharedPrefs.readInt(SP_NAME, Api.getContext(),
                SP_KEY_MESSAGE_COUNT, 0);
    }

    /**
     * Get days since first initialization
     */
    public final int getDaysSinceFirstInit() {
        long firstInitTime = CommonSharedPrefs.readLong(SP_NAME, Api.getContext(),
                SP_KEY_FIRST_INIT, 0);
        // Zero means never stamped; the first call stamps now, so it reports the day count against
        // the current moment.
        if (firstInitTime == 0) {
            firstInitTime = System.currentTimeMillis();
            CommonSharedPrefs.writeLong(SP_NAME, Api.getContext(), SP_KEY_FIRST_INIT, firstInitTime);
        }

        return DateUtil.getDaysBetween(System.currentTimeMillis(), firstInitTime);
    }

    /**
     * Load recently added images
     */
    public final List<Picture> loadRecentImages() {
        long lastTime = NotificationHelper.getInstance().getLastNotifyTime();
        // With no stored time, it stores and uses now minus 60 seconds, so the first run only
        // looks one minute back.
        if(lastTime<= 0){
            NotificationHelper.getInstance().saveTime(System.currentTimeMillis() / 1000 - 60);
            lastTime = System.currentTimeMillis() / 1000 - 60;
        }
        List<Picture> images = MediaStoreHelper.getImagesAddedAfter(Api.getContext(), lastTime);

        List<Picture> filter = new ArrayList<>();
        for (Picture i: images) {
            // Pictures with a null bucket name are dropped.
            if( i.getBucketName()!=null ){
                filter.add(i);
            }
        }
        return filter;
    }

    /**
     * Check if should notify for given rule
     */
    public final boolean shouldNotify(AppConfig global, SecondaryRule r) {
        // Days null skips both checks. An empty days list applies the global day limit, and a
        // non-empty list applies the weekday match.
        if (r.getDays() != null && r.getDays().isEmpty() && ! isWithinDayLimit(global)) {
            return false;
        }

        if (r.getDays()!= null && ! r.getDays().isEmpty() && ! isDayOfWeekMatch(r)) {
            return false;
        }
        return true;
    }

    /**
     * Parse time period string
     */
    public final kotlin.Pair<Integer, Integer> parseTimePeriod(String timePeriod) {
        List<String> t=null;
        if(timePeriod!=null){
                // Trimmed, then split on ":". For example, " 08:30 " gives hour 8 and minute 30.
                String p = StringsKt.trim(timePeriod).toString();
                if(p!=null) {
                    t = StringsKt.split(p, new String[]{":"}, false, 0);
                }
        }
        int hour = parseIntSafe(t == null ? null : CollectionsKt.getOrNull(t, 0));
        int minute = parseIntSafe(t == null ? null : CollectionsKt.getOrNull(t, 1));
        // Hour 25 gives (24,0) and "9:75" gives (9,0). A missing or non-numeric part becomes -999
        // through parseIntSafe, so "8" gives (8,-999).
        if (hour > 24) {
            return new kotlin.Pair<>(24, 0);
        }
        if (minute > 59 ) {
            minute = 0;
        }
        return new kotlin.Pair<>(hour, minute);
    }

    /**
     * Check if day of week matches today
     */
    public final boolean isDayOfWeekMatch(SecondaryRule r) {
        if (r.getDays()==null || r.getDays().isEmpty()) {
            return false;
        }
        // Calendar counts 1 for Sunday through 7 for Saturday, so rule days must use those values.
        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return r.getDays()!=null && r.getDays().contains(calendarDay);
    }

    /**
     * Check if within day limit
     */
    public final boolean isWithinDayLimit(AppConfig global) {
        int days = getDaysSinceFirstInit();

        // An empty global list blocks the day limit, while a null list falls through with maxDays
        // 0.
        if (global.getDays() != null && global.getDays().isEmpty()) {
            return false;
        }

        Integer maxDays = global.getDays() == null ? null : CollectionsKt.maxOrNull(global.getDays());
        if (maxDays==null){
            maxDays=0;
        }
        // With days [0,2], day 1 fails because 2>1 and 1 is unlisted. Day 2 is listed, and day 5
        // exceeds the maximum, so both reach the continued check.
        if ( maxDays > days && (global.getDays() ==null || ! global.getDays().contains(days))) {
            return false;
        }

        // Passing the day list is not enough; the result still requires continued to equal 1.
        return global.getContinued() == 1 ;
    }

    /**
     * Safely parses integer, -999 when it cannot be parsed
     */
    public final int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // A null value also lands here, since parseInt throws on null.
            return -999;
        }
    }

    /**
     * Send delayed Handler message
     */
    public final void sendDelayedMessage(Handler h, AppConfig global) {
        int delayMinutes = 30;
        // An interval of 0 or less keeps the 30-minute default. An interval of 45 delays
        // 45*60*1000 = 2,700,000 ms, and the 60L keeps the product in long.
        if(global.getInterval()>0){
            delayMinutes = global.getInterval();
        }
        Message obtained = h.obtainMessage();
        obtained.what = MESSAGE_WHAT_DELAYED;
        // The message carries a fresh ImmediateSyncTask as obj for whichever handler receives what
        // 1002.
        obtained.obj = new ImmediateSyncTask();
        h.sendMessageDelayed(obtained, delayMinutes * 60L * 1000L);
    }

    /**
     * Try matching rule based on period or immediate
     */
    public final boolean tryRules(int type, int period, Handler h,
                                     AppConfig global, SecondaryRule r) {
        List<List<String>> timePeriods = r.getPeriods();
        if (timePeriods ==  null || timePeriods.isEmpty()) {
            return false;
        }

        boolean matched = false;
        for (List<String> period1 : timePeriods) {
            // Each period is [start, end]; entries with fewer than two items are ignored.
            if (period1.size() < 2) {
                continue;
            }
            kotlin.Pair<Integer, Integer> sp = parseTimePeriod(period1.get(0));
            kotlin.Pair<Integer, Integer> ep = parseTimePeriod(period1.get(1));
            // Only hours are compared here, so "09:50"-"09:10" is not skipped and simply never
            // matches below.
            if (ep.getFirst() < sp.getFirst()) {
                continue;
            }
            if (period == 1) {
                String times = CommonSharedPrefs.readString(SP_NAME, Api.getContext(),
                        SP_KEY_OPERATE_SHOW, "");
                // For a period rule, it skips the window already recorded as shown today, matched
                // by substring of "start-end".
                if (StringsKt.contains(times,
                        period1.get(0) + "-" + period1.get(1), false)) {
                    continue;
                }
            }
            long now = System.currentTimeMillis();
            long s = DateUtil.getTodayTimeMillis(sp.getFirst(), sp.getSecond(), 0);
            long e = DateUtil.getTodayTimeMillis(ep.getFirst(), ep.getSecond(), 0);
            // The start millisecond itself is excluded. For example, ["09:00","12:00"] at 10:15
            // dispatches, and the first window containing now decides the result even if dispatch
            // returns false.
            if (s + 1 <= now && now < e) {
                matched = dispatchRule(type, period, h,
                        global, r, period1);
                return matched;
            }
        }

        return matched;
    }

    /**
     * Check if network request time is valid
     */
    public final boolean shouldRequestNetwork() {
        long lastRequestTime = CommonSharedPrefs.readLong(SP_NAME, Api.getContext(),
                SP_KEY_LAST_NETWORK_TIME, 0);
        // Throttles to one true result per 5 minutes. A true result stamps now, and a stored 0
        // passes on the first call.
        if (System.currentTimeMillis() - lastRequestTime > 5L * 60L * 1000L) {
            CommonSharedPrefs.writeLong(SP_NAME, Api.getContext(),
                    SP_KEY_LAST_NETWORK_TIME, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Send immediate Handler message
     */
    public final void sendImmediateMessage(Handler h) {
        Message msg = h.obtainMessage();
        msg.what = MESSAGE_WHAT_IMMEDIATE;
        // Carries no obj, unlike the delayed message.
        h.sendMessage(msg);
    }

    /**
     * Save current date as notify day
     */
    public final void saveNotifyDay() {
        String today = getTodayDate();
        // An empty string means date formatting failed, and then the stored day is left unchanged.
        if (today.isEmpty()) {
            return;
        }
        CommonSharedPrefs.writeString(SP_NAME, Api.getContext(), SP_KEY_NOTIFY_DAY, today);
    }

    /**
     * Check if new day has started
     */
    public final boolean checkNewDay() {
        String lastDay = CommonSharedPrefs.readString(SP_NAME, Api.getContext(), SP_KEY_NOTIFY_DAY, "");
        String today = getTodayDate();

        // On first run the stored day is "", so the first call counts as a new day and resets the
        // counters.
        boolean isNewDay = !today.equals(lastDay);
        if (isNewDay) {
            saveNotifyDay();
            resetNewPhotoPrefs();
        }

        return isNewDay;
    }

    /**
     * Get network type
     */
    public int getType() {
        // Subclasses may override this to supply the live network value matched against rule
        // networks.
        return type;
    }

    /**
     * Get today's date as string (yyyy-MM-dd)
     */
    public final String getTodayDate() {
        try {
            Date currentTime = new Date();
            SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return formatter.format(currentTime);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean tryPeriodRule(int type, Handler h,
                                  AppConfig global, SecondaryRule r,
                                  List<String> periodTime) {
        // Network value 1 never takes the period path.
        if(getType()==1){
            return false;
        }
        if(r.getNetworks()==null || ! r.getNetworks().contains(getType())){
            return false;
        }

        if(r.getTypes()==null || ! r.getTypes().contains(type)){
            return false;
        }

        // The window is recorded before pickNotify, so even when no notify item is found tryRules
        // will skip this window for the rest of the day.
        String show = periodTime.get(0) + "-" + periodTime.get(1);
        CommonSharedPrefs.writeString(SP_NAME, Api.getContext(), SP_KEY_OPERATE_SHOW, show);

        NotifyItem notifyitem = pickNotify(global, r);
        if(notifyitem == null){
            return false;
        }
        scheduleNotifyWithPeriod(notifyitem, r.getLink(), r.getButtonText());
        return true;
    }

    /**
     * Dispatch rules that are prepared
     */
    public final void dispatchRules(int type, Handler h, AppConfig global,  List<SecondaryRule> rule) {
        // Stops at the first rule that schedules a notice, and each rule's own type is passed as
        // the period selector.
        for (SecondaryRule r : rule) {
            if (shouldNotify( global, r)) {
                int period = r.getType();
                if (tryRules(type, period, h, global, r)){
                    break;
                }
            }
        }
    }

    /**
     * Runs on the main thread through the posts in the schedule methods.
     */
    public static final void notifyWithPeriod(String link, String btDesc, NotifyItem notify) {
        NotificationHelper.getInstance().showOperateNotification(Api.getContext(), link, btDesc, notify.getTitle(), notify.getContent());
    }

    public static final void notifyOnePhoto(Picture pic, NotifyItem notifyItem) {
        // Wraps the single picture in a one-element list for the photo notice.
        NotificationHelper.getInstance().showPhotoNotification(Api.getContext(), kotlin.collections.CollectionsKt.listOf(pic), notifyItem.getTitle(), notifyItem.getContent());
    }

    public static final void notifyPhotoList(List<Picture> pic, NotifyItem notifyItem) {
        NotificationHelper.getInstance().showNewPhotoNotification(Api.getContext(), pic, notifyItem.getTitle(), notifyItem.getContent());
    }

    // =====================================================
    // Members the rule tasks call
    // =====================================================

    /**
     * The notices were switched off: drops every pending rule message and asks the manager to
     * release its thread and network watch.
     */
    public final void cancelRules(Handler h) {
        // A null token clears every callback and message first, so the immediate message sent next
        // is not removed with them.
        h.removeCallbacksAndMessages(null);
        sendImmediateMessage(h);
    }

    /** Before a pass: stamps the first start (day 0 of the day rules) if it was never stamped. */
    public final void prepare() {
        // Called only for the stamping side effect; the day count is discarded.
        getDaysSinceFirstInit();
    }

    /** Whether a notice could be shown now (the app's notifications are on). */
    public boolean isActive() {
        return androidx.core.app.NotificationManagerCompat.from(Api.getContext()).areNotificationsEnabled();
    }

    /** The notice text for the rule (see pickNotify). */
    public final NotifyItem buildNotifyItem(AppConfig global, SecondaryRule rule) {
        // Shares pickNotify's side effect of advancing the global rotation index when the rule has
        // no items.
        return pickNotify(global, rule);
    }

    /** Counts and shows the operate notice opening link, with the rule's picture (see scheduleNotifyWithPeriod). */
    public final void sendNotify(NotifyItem notify, String link, String message) {
        // The message argument becomes the button text of the operate notice.
        scheduleNotifyWithPeriod(notify, link, message);
    }
}
