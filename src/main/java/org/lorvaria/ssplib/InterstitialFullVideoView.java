package org.lorvaria.ssplib;

import runtime.text.ParamChecker;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import codec.strings.decode.util.Text;

import textutil.TextBuilder;

import java.util.HashMap;
import java.util.List;

import org.lorvaria.ssplib.util.Util;

public final class InterstitialFullVideoView extends FrameLayout {

    private final SspAdOffer mAdOffer;
    private boolean isComplete;
    private boolean isVideoStartPlayed;
    private View mainView;

    private InterstitialDialog.IDialogEventListener iDialogEventListener;

    public static final String TAG = Text.of("");

    private MediaPlayer mediaPlayer;

    private OnVideoListener videoListener;


    /**
     * 进度，音量等回调
     */
    private OnVideoPlayListener onVideoProgressVolumeListener;

    public static final int CHECK_VIDEO_STATUS_MILLS = 500;

    public static final int UPDATE_PLAY_TIME = 0;
    public static final int MSG_CHECK_VIDEO_STATUS = 1;


    private boolean oneQuarter = true;
    private boolean half = true;
    private boolean threeQuarter = true;


    public InterstitialFullVideoView(Context context, SspAdOffer offer) {
        this(context, offer, null);
    }

    public InterstitialFullVideoView(Context context, SspAdOffer offer, AttributeSet attrs) {
        this(context, offer, attrs, 0);
    }

    public InterstitialFullVideoView(Context context, SspAdOffer offer, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdOffer = offer;
        initUI();
    }

    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /*
                  每秒更新播放进度, 并上报四分位埋点
                 */
                case UPDATE_PLAY_TIME:
                    int currentPosition = ((VideoView) findViewById(R.id.video_view)).getCurrentPosition();
                    double progress = (double) currentPosition / ((VideoView) findViewById(R.id.video_view)).getDuration();

                    if(onVideoProgressVolumeListener!=null){
                        onVideoProgressVolumeListener.onProgressUpdate(currentPosition);
                    }

                    if(progress>=0.25&&progress<0.5&&oneQuarter){
                        mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition/1000));
                        if(videoListener!=null){
                            videoListener.onVideoOneQuarter();
                        }

                        if(!isComplete){
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayOneQuarter$ssplib_1_6_6_glide4xRelease());
                        }
                        oneQuarter = false;
                    }else if(progress>=0.5&&progress<0.75&&half){
                        if(videoListener!=null){
                            videoListener.onVideoMiddle();
                        }
                        mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition/1000));

                        if(!isComplete){
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayHalf$ssplib_1_6_6_glide4xRelease());
                        }
                        half = false;
                    }else if(progress>=0.75&&progress<1d&&threeQuarter){
                        mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition/1000));
                        if(videoListener!=null){
                            videoListener.onVideoThreeQuarter();
                        }
                        if(!isComplete){
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayThreeQuarter$ssplib_1_6_6_glide4xRelease());
                        }
                        threeQuarter = false;
                    }

                    if(SspSdkKt.DEBUG){
                        Log.d(Text.of(""), Text.of("")+progress);
                    }

                    msg.getTarget().sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
                    break;
                case MSG_CHECK_VIDEO_STATUS:
                    if(((VideoView) findViewById(R.id.video_view)).isPlaying()){
                        InterstitialFullVideoView.this.delayImageGone();
                    } else{
                        msg.getTarget().sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_STATUS_MILLS);
                    }

                    if(SspSdkKt.DEBUG){
                        Log.d(Text.of(""), Text.of(""));
                    }


                    break;
            }
            return false;
        }
    });



    private void initUI(){
        mainView = inflate(getContext(), R.layout.interstitial_video_player_layout, this);

        ((ImageView) findViewById(R.id.center_play_button)).setOnClickListener(v->{
            if(!((VideoView) findViewById(R.id.video_view)).isPlaying()){
                startPlay();
            }else {
                pausePlay();
            }
        });

        /*
           监听touch事件, 收集上报点击信息
         */
        ((FrameLayout) findViewById(R.id.video_main)).setOnTouchListener((v, event)->{
                if (SspSdkKt.DEBUG) {
                    Log.d(Text.of(""), Text.of(""));
                }
                Integer action ;
                if (event != null) {
                    action = event.getAction();
                } else{
                    action = null ;
                }

                if (action == null || action != MotionEvent.ACTION_DOWN) {
                    if (action != null && action == MotionEvent.ACTION_UP) {
                        if (SspSdkKt.DEBUG) {
                            Log.d(Text.of(""), TextBuilder.create(Text.of(""))
                                    .append((int) event.getRawX()).toString());
                            Log.d(Text.of(""), Text.of("") + (int) event.getRawY());
                        }
                        upEventMacro(event);
                    }
                } else {
                    if (SspSdkKt.DEBUG) {
                        Log.d(Text.of(""), TextBuilder.create(Text.of(""))
                                .append((int) event.getRawX()).toString());
                        Log.d(Text.of(""), Text.of("") + (int) event.getRawY());
                    }
                    downEventMacro(event);
                }

            return false;
        });

        ((VideoView) findViewById(R.id.video_view)).setOnCompletionListener(player -> {
            if(SspSdkKt.DEBUG){
                Log.d(Text.of(""), Text.of(""));
            }
            onComplete();

            if (mHandler.hasMessages(MSG_CHECK_VIDEO_STATUS)) {
                mHandler.removeMessages(MSG_CHECK_VIDEO_STATUS);
            }
        });

        ((VideoView) findViewById(R.id.video_view)).setOnPreparedListener(player -> {
            mediaPlayer = player;

            setVolumeVoiced();

            if(onVideoProgressVolumeListener!=null){
                onVideoProgressVolumeListener.onVolumeVoice(true);
                onVideoProgressVolumeListener.onProgressMax(((VideoView) findViewById(R.id.video_view)).getDuration());
            }

            if(SspSdkKt.DEBUG){
                Log.d(Text.of(""), Text.of(""));
            }

            /*
             *
             * 只有不完成的时候才移除占位图
             *
             * */
            if(!isComplete){
                delayImageGone();
            }

        });

        ((VideoView) findViewById(R.id.video_view)).setOnErrorListener((player, what, extra) -> {
            if(SspSdkKt.DEBUG){
                Log.d(Text.of(""), Text.of(""));
            }
            onComplete();
            mHandler.removeMessages(MSG_CHECK_VIDEO_STATUS);
            return true;
        });


    }

    public void dealClickEvent(){
        SspAdClickHelper.INSTANCE.onClick(getContext(), mAdOffer);

        if (mAdOffer.setClicked()) {
            if(videoListener!=null){
                videoListener.onVideoClick();
            }

            if(iDialogEventListener!=null){
                iDialogEventListener.onAdClick();
            }
        }
    }

    private void onComplete() {

        ((ImageView) findViewById(R.id.image_view)).setVisibility(VISIBLE);

        /*
        *
        * 如果已经完成播放, 则视频播放完成的宏不用替换
        *
        * */
        if(!isComplete){
            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(((VideoView) findViewById(R.id.video_view)).getDuration()/1000));
            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayComplete$ssplib_1_6_6_glide4xRelease());
        }

        if(onVideoProgressVolumeListener!=null){
            onVideoProgressVolumeListener.onProgressUpdate(((VideoView) findViewById(R.id.video_view)).getDuration());
        }

        ((ImageView) findViewById(R.id.center_play_button)).setAlpha(1f);


        if(videoListener!=null){
            videoListener.onVideoComplete();
        }


        if(mHandler.hasMessages(UPDATE_PLAY_TIME)){
            mHandler.removeMessages(UPDATE_PLAY_TIME);
        }

        isComplete = true;
    }

    /**
     *
     * 返回视频播放当前进度
     *
     */
    public int getVideoDisplayProgressMills(){
        return ((VideoView) findViewById(R.id.video_view)).getCurrentPosition();
    }

    /**
     * 展示主界面占位图
     *
     * */
    private void placeHolderImpress(){
        ((ImageView) findViewById(R.id.image_view)).setVisibility(VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if(SspSdkKt.DEBUG){
            Log.d(TAG, Text.of("") + hasWindowFocus);
        }
        if(hasWindowFocus){
            placeHolderImpress();

            if(!isComplete){
                if(!((VideoView) findViewById(R.id.video_view)).isPlaying()){
                    startPlay();
                    if(SspSdkKt.DEBUG){
                        Log.d(TAG, Text.of(""));
                    }

                }
            }
        }else {
            if(((VideoView) findViewById(R.id.video_view)).isPlaying()){
                pausePlay();
            }

            if(SspSdkKt.DEBUG){
                Log.d(TAG, Text.of(""));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /***
     *  放入视频播放开始宏
     *  开始播放视频, 埋点头
     */
    private void startPlay(){


        mHandler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_STATUS_MILLS);

        if(isComplete){
            if(videoListener!=null){
                videoListener.onVideoReplay();
            }
        }else if(!isVideoStartPlayed){
            isVideoStartPlayed = true;
            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), Text.of(""));
            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayStart$ssplib_1_6_6_glide4xRelease());
            mAdOffer.onVideoStart$ssplib_1_6_6_glide4xRelease(Text.of(""));
        }

        restartResetViewStatus();

        ((VideoView) findViewById(R.id.video_view)).start();
        mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);

        if(videoListener!=null){
            videoListener.onVideoStart();
        }


    }

    /**
     * 暂停播放宏
     * 暂停播放视频
     */
    private void pausePlay(){
        ((VideoView) findViewById(R.id.video_view)).pause();
        if(videoListener!=null){
            videoListener.onVideoPause();
        }
        SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPause$ssplib_1_6_6_glide4xRelease());

        ((ImageView) findViewById(R.id.center_play_button)).setAlpha(1f);

        if(mHandler.hasMessages(UPDATE_PLAY_TIME)){
            mHandler.removeMessages(UPDATE_PLAY_TIME);
        }
    }

    /**
     * 开始播放视频, 通过resetImpressType主动获取第一帧数据
     */
    public void startVideo(){
        ((VideoView) findViewById(R.id.video_view)).setVideoPath(mAdOffer.getAdMainImageUrl());

        placeHolderImpress();

        ViewParent videoParent = ((VideoView) findViewById(R.id.video_view)).getParent();

        ViewGroup viewGroup = (ViewGroup) videoParent;

        int videoViewWidth = viewGroup.getWidth();
        int videoViewHeight = viewGroup.getHeight();

        ((VideoView) findViewById(R.id.video_view)).getHolder().setFixedSize(videoViewWidth, videoViewHeight);
        resetImpressType();
        startPlay();
    }

    private void restartResetViewStatus(){
        if(onVideoProgressVolumeListener!=null){
            onVideoProgressVolumeListener.onProgressUpdate(0);
        }
        ((ImageView) findViewById(R.id.center_play_button)).setAlpha(0f);

    }

    private void delayImageGone(){
        postDelayed(() -> ((ImageView) findViewById(R.id.image_view)).setVisibility(GONE), 200);
    }

    private void downEventMacro(MotionEvent event) {
        mAdOffer.setMacroTouchDownEvent(String.valueOf(event != null ? event.getX() : null),
                String.valueOf(event != null ? event.getY() : null), String.valueOf(event != null ? event.getRawX() : null),
                String.valueOf(event != null ? event.getRawY() : null));
    }

    private void upEventMacro(MotionEvent event) {
        mAdOffer.setMacroTouchUpEvent(String.valueOf(event != null ? event.getX() : null),
                String.valueOf(event != null ? event.getY() : null), String.valueOf(event != null ? event.getRawX() : null),
                String.valueOf(event != null ? event.getRawY() : null));
    }

    /**
     * 从云控配置中读取当前广告位的展示埋点延迟时间
     */
    private long getCloudDelayImpressTrackTime() {
        String impressTimeConfig = SspProp.INSTANCE.getGetMediaViewStartPlayImpressTimeWithId();
        if (TextUtils.equals(impressTimeConfig, Text.of(""))) {
            return 0L;
        }
        for (String entry : ParamChecker.split(impressTimeConfig,
                new String[]{Text.of("")}, false, 0, 6, null)) {
            if (ParamChecker.startsWith(entry, mAdOffer.getAdPlacementId(), false, 2, null)) {
                List parts = ParamChecker.split(entry, new String[]{Text.of("")}, false, 0, 6, null);
                if (parts.size() == 2) {
                    return Long.parseLong((String) parts.get(1));
                }
            }
        }
        return 0L;
    }

    /**
     *
     * 关闭声音
     *
     */
    public void setVolumeMute(){
        if(mediaPlayer!=null){
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    /**
     * 开启声音
     */
    public void setVolumeVoiced() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public void setOnIEventListener$ssplib_1_6_6_glide4xRelease(InterstitialDialog.IDialogEventListener iDialogEventListener) {
        this.iDialogEventListener = iDialogEventListener;
    }

    /*
     * 取视频第一帧作为占位图
     * */
    private void resetImpressType(){
        new Thread(() -> {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

            try {
                mediaMetadataRetriever.setDataSource(mAdOffer.getAdMainImageUrl(), new HashMap<>());

                Bitmap bmp = mediaMetadataRetriever.getFrameAtTime();

                post(() -> ((ImageView) findViewById(R.id.image_view)).setImageBitmap(bmp));
            } catch (Exception e) {
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoProgressVolumeListener) {
        this.onVideoProgressVolumeListener = onVideoProgressVolumeListener;
    }

    public interface OnVideoPlayListener {
        void onVolumeVoice(boolean useVoice) ;

        void onProgressUpdate(int currentPosition );

        void onProgressMax(int totalMills);
    }

}
