/*
 * Keeps the camera's user settings in the private SharedPreferences file "cameraPref" behind one
 * shared instance. getInstance opens the file on first use through Api's context, so every other
 * method needs getInstance to have run first or prefs is null. Each read and write of prefs holds
 * lock, and writes use apply, which updates memory at once and saves to disk later. Several
 * setters read the old value before writing and pass old and new to CameraTracker, turning stored
 * codes into label strings with the three name helpers at the end.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.content.SharedPreferences;

import base.app.core.common.stats.CameraTracker;
import com.camera.app.feature.config.RemoteConfig;
import app.camera.sdk.core.capture.crop.CropType;

import jalrito.wslo.deassof.Api;

public class CameraSettings {

    /**
     * The single instance; its prefs stays null until getInstance is first called.
     */
    public static final CameraSettings INSTANCE=new CameraSettings();
    /**
     * Guards every prefs access in this class; it is separate from the INSTANCE monitor, which is
     * held only while prefs is being opened.
     */
    public final Object lock=new Object();
    public SharedPreferences prefs;

    public static CameraSettings getInstance(){
        // The outer test skips the monitor once prefs is set; the inner test, made while holding
        // the monitor, stops a second thread that also saw null from assigning prefs again.
        if (INSTANCE.prefs==null) {
            synchronized (INSTANCE) {
                if (INSTANCE.prefs==null) {
                    INSTANCE.prefs=Api.getContext().getSharedPreferences("cameraPref", Context.MODE_PRIVATE);
                }
            }
        }
        return INSTANCE;
    }

    public CropType getCropSetting() {
        String type;
        synchronized (lock){
            // An unset key reads as the empty string, the same value setCropSetting writes for a
            // null type, so both cases reach CropType.fromString alike.
            type=prefs.getString("CropSetting","");
            return CropType.fromString(type);
        }
    }

    public void setCropSetting(CropType type) {
        // Read before taking lock, because getCropSetting takes the lock itself.
        CropType oldType = getCropSetting();
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putString("CropSetting",type==null?"":type.toString());
            ente.apply();
        }
        // Tracks only a real change between two non-null types; e.g. switching from 1:1 to 16:9
        // sends "camera_mode_1_1" and "camera_mode_9_16".
        if (oldType != null && type != null && oldType != type) {
            CameraTracker.sendStrings("camera_mode", cropTypeToString(oldType), cropTypeToString(type));
        }
    }

    public boolean isWaterMarkEnabled() {
        synchronized (lock){
            // Defaults to true, so the watermark is on until the user turns it off.
            return prefs.getBoolean("WaterMarkEnable",true);
        }
    }
    public void setWaterMarkEnabled(boolean enabled) {
        boolean oldEnabled = isWaterMarkEnabled();
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("WaterMarkEnable",enabled);
            ente.apply();
        }
        if (oldEnabled != enabled) {
            CameraTracker.sendFlag("auto_add_watermark", oldEnabled, enabled);
        }
    }

    public void setSdcardGuideShown(boolean b) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("CameraSdcardGuide",b);
            ente.apply();
        }
    }

    public boolean isSdcardGuideShown() {
        synchronized (lock){
            return prefs.getBoolean("CameraSdcardGuide",true);
        }
    }

    public int getFlashMode() {
        synchronized (lock){
            // 0 is "auto" in flashModeName, so an unset flash mode reads as auto.
            return prefs.getInt("FlashMode", 0);
        }
    }
    public void setFlashMode(int mode) {
        int oldMode = getFlashMode();
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putInt("FlashMode",mode);
            ente.apply();
        }
        // Unlike the other tracked setters, this sends an event on every call, even when the mode
        // is unchanged; codes outside 0 to 3 are sent as null names.
        CameraTracker.sendStrings("flash_mode", flashModeName(oldMode), flashModeName(mode));
    }

    public boolean isSaveInSdcard() {
        synchronized (lock){
            return prefs.getBoolean("SaveInSDCard", false);
        }
    }
    /** Whether the device shows a still wallpaper (no live wallpaper is set). */
    public boolean isStaticWallpaper() {
        return android.app.WallpaperManager.getInstance(Api.getContext()).getWallpaperInfo() == null;
    }
    public void setSaveInSdcard(boolean inSdcard) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("SaveInSDCard",inSdcard);
            ente.apply();
        }
    }

    public boolean isFrontCamera() {
        synchronized (lock){
            return prefs.getBoolean("FrontCamera", true);
        }
    }
    public void setFrontCamera(boolean isFrontCamera) {
        int oldFront;
        synchronized (lock){
            // isFrontCamera takes lock again, but Java monitors are reentrant, so the nested
            // synchronized block on the same thread does not block; 1 means front, so a front
            // camera before the call gives the values 1 and 0.
            oldFront = isFrontCamera() ? 1 : 0;
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("FrontCamera",isFrontCamera);
            ente.apply();
        }
        // Reports the previous facing and its opposite
        CameraTracker.setCameraValue("camera_facing", oldFront, oldFront ^ 1);
    }

    public void setBeautyFrontCamera(boolean isFrontCamera) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("BeautyFrontCamera",isFrontCamera);
            ente.apply();
        }
    }

    /** Self-timer delay in seconds (0 = none), as the timer menu sets it. */
    public void setTimerDelay(int seconds) {
        synchronized (lock){
            prefs.edit().putInt("TimerDelay", seconds).apply();
        }
    }

    public boolean isAutoMirror() {
        synchronized (lock){
            return prefs.getBoolean("AutoMirror", true);
        }
    }
    public void setAutoMirror(boolean autoMirror) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("AutoMirror",autoMirror);
            ente.apply();
        }
    }

    public void setBeautyBackCamera(boolean isBackBeautyOn) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("BeautyBackCamera",isBackBeautyOn);
            ente.apply();
        }
    }

    public void setTutFilter(boolean isTutFilter) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("TutFilter",isTutFilter);
            ente.apply();
        }
    }

    public boolean isTutFilter() {
        synchronized (lock){
            return prefs.getBoolean("TutFilter", true);
        }
    }

    public void setCaptureDelaySound(int soundId) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putInt("CameraCaptureDelaySound",soundId);
            ente.apply();
        }
    }

    public int getCaptureDelaySound() {
        synchronized (lock){
            return prefs.getInt("CameraCaptureDelaySound", 0);
        }
    }

    public int getCurrentMode() {
        synchronized (lock){
            // Reads the key that setStartMode writes.
            return prefs.getInt("CurrentMode", 0);
        }
    }

    public void setStartMode(int mode) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putInt("CurrentMode",mode);
            ente.apply();
        }
    }

    public int getLastFlashMode() {
        synchronized (lock){
            // Defaults to 1, which is "off" in flashModeName, unlike getFlashMode, which defaults
            // to 0.
            return prefs.getInt("LastFlashMode", 1);
        }
    }

    public void setPictureQuality(int quality) {
        int oldQuality = getPictureQuality();
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putInt("CameraPictureQuality",quality);
            ente.apply();
        }
        // -1 is the unset default from getPictureQuality, so the first saved quality is not
        // tracked; later changes send labels, e.g. 0 to 2 sends "high" and "low".
        if (oldQuality != -1 && oldQuality != quality) {
            CameraTracker.sendStrings("photo_quality", pictureQualityName(oldQuality), pictureQualityName(quality));
        }
    }

    public int getPictureQuality() {
        synchronized (lock){
            return prefs.getInt("CameraPictureQuality", -1);
        }
    }

    public String getBaseUri() {
        synchronized (lock){
            return prefs.getString("BaseUri", "");
        }
    }

    public void setBaseUri(String uri) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putString("BaseUri", uri);
            ente.apply();
        }
    }

    public void setScreenshotsEnabled(boolean screenshotsEnabled) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("ScreenshotsEnabled", screenshotsEnabled);
            ente.apply();
        }
    }

    public boolean isScreenshotsEnabled() {
        // The remote default is read outside lock and applies only while the key has never been
        // written.
        boolean enabled = RemoteConfig.isScreenshotsDefault();
        synchronized (lock){
            return prefs.getBoolean("ScreenshotsEnabled", enabled);
        }
    }

    public void setWallpaperEnabled(boolean screenshotsEnabled) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("WallpaperEnabled", screenshotsEnabled);
            ente.apply();
        }
    }

    public boolean isWallpaperEnabled() {
        synchronized (lock){
            return prefs.getBoolean("WallpaperEnabled", true);
        }
    }

    public void setRecentToolTipShown() {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            // Only ever stores true; nothing in this class clears it.
            ente.putBoolean("RecentToolTip",true);
            ente.apply();
        }
    }

    public void setBooleanSetting(String key, boolean value) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean(key,value);
            ente.apply();
        }
    }

    public boolean getBooleanSetting(String key) {
        synchronized (lock){
            // Unset keys read as false, while isFirstClickSetting reads the same
            // "first_click_setting" key with default true, so the two disagree until the key is
            // written.
            return prefs.getBoolean(key,false);
        }
    }

    public void setResidentNotificationEnabled(boolean enabled) {
        synchronized (lock){
            SharedPreferences.Editor ente=prefs.edit();
            ente.putBoolean("residentNotificationEnabled",enabled);
            ente.apply();
        }
    }

    public boolean isResidentNotificationActive() {
        // Remote switches override the stored choice: if the camera is disabled or preview is off,
        // the result is false whatever is stored.
        if (RemoteConfig.isCameraDisabled()) {
            return false;
        }
        boolean enabled=RemoteConfig.isCameraPreviewEnabled();
        if (!enabled) {
            return false;
        }
        synchronized (lock){
            // enabled is always true at this point, so an unset key reads as active.
            return prefs.getBoolean("residentNotificationEnabled",enabled);
        }
    }

    public void setFirstClickSetting(boolean first) {
        // Writes through setBooleanSetting, so the key is also reachable through
        // getBooleanSetting.
        setBooleanSetting("first_click_setting", first);
    }

    public boolean isFirstClickSetting() {
        synchronized (lock){
            return prefs.getBoolean("first_click_setting", true);
        }
    }
    
    public final String cropTypeToString(CropType type) {
        // Returns the tracking label for a crop type, and null for null or any type not listed.
        if (type == null) {
            return null;
        }
        switch(type) {
            case CROP_TYPE_1_1: return "camera_mode_1_1";
            case CROP_TYPE_4_3: return "camera_mode_3_4";
            case CROP_TYPE_16_9: return "camera_mode_9_16";
            default: return null;
        }
    }
    
    public final String flashModeName(int mode) {
        // Maps stored flash codes to tracking labels, and returns null for any other code.
        switch(mode) {
            case 0: return "auto";
            case 1: return "off";
            case 2: return "on";
            case 3: return "torch";
            default: return null;
        }
    }
    
    public final String pictureQualityName(int quality) {
        // Maps quality codes to labels; -1, the unset default, gives null.
        switch(quality) {
            case 0: return "high";
            case 1: return "standard";
            case 2: return "low";
            default: return null;
        }
    }

}
