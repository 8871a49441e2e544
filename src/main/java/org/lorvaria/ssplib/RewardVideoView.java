package org.lorvaria.ssplib;

import static org.lorvaria.ssplib.SspSdkKt.DEBUG;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import encoded.text.decoding.support.StringDecoder;

import java.util.HashMap;

import org.lorvaria.ssplib.util.Util;

public final class RewardVideoView extends FrameLayout {

    public static final String TAG = StringDecoder.decode("");

    public static final int MSG_CHECK_VIDEO_STATUS = 1;
    public static final int UPDATE_PLAY_TIME = 0;
    public static final int CHECK_VIDEO_STATUS_MILLS = 500;
    public boolean video100ProgressPlayed;
    public boolean video50ProgressPlayed;
    public boolean video75ProgressPlayed;
    public boolean video25ProgressPlayed;
    public MediaPlayer mediaPlayer;
    public boolean videoPausePlayed;
    public boolean isComplete;
    public OnVideoListener videoListener;
    public SspAdOffer mAdOffer;
    public boolean oneQuarter = true;
    public boolean half = true;
    public boolean threeQuarter = true;
    public View mainView;
    public IRewardVideoListener mRewardVideoListener;
    public boolean isVideoPrepared;
    public boolean isVideoStartPlayed;

    public interface IRewardVideoListener {
        void onAdVideoClicked();
        void onAdVideoReady();
        void onVideoComplete();
    }

    public final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PLAY_TIME: {

                    final VideoView vv = findViewById(R.id.video_view);
                    final int currentPosition = vv.getCurrentPosition();
                    double percent = (double) currentPosition / vv.getDuration();

                    updateProgress(currentPosition);

                    if (percent >= 0.25 && percent < 0.5 && oneQuarter) {
                        if (videoListener != null) {
                            videoListener.onVideoOneQuarter();
                        }

                        if (!video25ProgressPlayed) {
                            video25ProgressPlayed = true;
                            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition / 1000));
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayOneQuarter$ssplib_1_6_6_glide4xRelease());
                        }
                        oneQuarter = false;
                    }
                    else if (percent >= 0.5 && percent < 0.75 && half) {


                        if (videoListener != null) {
                            videoListener.onVideoMiddle();
                        }

                        if (!video50ProgressPlayed) {
                            video50ProgressPlayed = true;
                            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition / 1000));
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayHalf$ssplib_1_6_6_glide4xRelease());
                        }
                        half = false;
                    }
                    else if (percent >= 0.75 && percent < 1 && threeQuarter) {

                        if (videoListener != null) {
                            videoListener.onVideoThreeQuarter();
                        }

                        if (!video75ProgressPlayed) {
                            video75ProgressPlayed = true;
                            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(currentPosition / 1000));
                            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayThreeQuarter$ssplib_1_6_6_glide4xRelease());
                        }
                        threeQuarter = false;
                    }

                    if (DEBUG) {
                        String log = StringDecoder.decode("") + percent;
                        Log.d(StringDecoder.decode(""), log);
                    }
                    msg.getTarget().sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
                    break;
                }
                case MSG_CHECK_VIDEO_STATUS:
                    final VideoView videoView = findViewById(R.id.video_view);
                    if (videoView.isPlaying()) {
                        delayImageGone();
                    } else {
                        msg.getTarget().sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_STATUS_MILLS);
                    }
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    break;
            }
            return false;
        }
    });

    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        View rew = LayoutInflater.from(this.getContext()).inflate(R.layout.reward_video_view, this);
        mainView = rew;

        ImageView centerPlayButton = findViewById(R.id.center_play_button);
        centerPlayButton.setVisibility(GONE);

        ((FrameLayout) findViewById(R.id.video_main)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                Integer action = null;
                if (event != null) {
                    action = event.getAction();
                }

                if (action != null && action == MotionEvent.ACTION_UP) {

                    if (DEBUG) {
                        String m = StringDecoder.decode("") + ((int) event.getRawX());
                        Log.d(StringDecoder.decode(""), m);
                        m = StringDecoder.decode("") + ((int) event.getRawY());
                        Log.d(StringDecoder.decode(""), m);
                    }
                    upEventMacro(event);
                } else if (action != null && action == MotionEvent.ACTION_DOWN) {

                    if (DEBUG) {
                        String m = StringDecoder.decode("") + ((int) event.getRawX());
                        Log.d(StringDecoder.decode(""), m);
                        m = StringDecoder.decode("") + (int) event.getRawY();
                        Log.d(StringDecoder.decode(""), m);
                    }
                    downEventMacro(event);
                }
                return false;
            }
        });

        ((VideoView) findViewById(R.id.video_view)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                onComplete();
                if (mHandler.hasMessages(MSG_CHECK_VIDEO_STATUS)) {
                    mHandler.removeMessages(MSG_CHECK_VIDEO_STATUS);
                }
            }
        });
        ((VideoView) findViewById(R.id.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                mediaPlayer = mp;
                setVolumeVoiced();
                initProgress(((VideoView) findViewById(R.id.video_view)).getDuration());

                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                isVideoPrepared = true;

                if (!isComplete) {
                    delayImageGone();
                }
            }
        });
        ((VideoView) findViewById(R.id.video_view)).setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                onComplete();
                mHandler.removeMessages(MSG_CHECK_VIDEO_STATUS);
                return true;
            }
        });

        ((ImageView) findViewById(R.id.video_volume_voiced)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolumeMute();
            }
        });
        ((ImageView) findViewById(R.id.video_volume_mute)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolumeVoiced();
            }
        });

    }

    private void placeHolderImpress() {
        final ImageView imageView = findViewById(R.id.image_view);
        imageView.setVisibility(VISIBLE);
    }

    private void setVolumeVoiced() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1, 1);
            }
            final ImageView volume_voiced = findViewById(R.id.video_volume_voiced);
            volume_voiced.setVisibility(VISIBLE);

            final ImageView volume_mute = findViewById(R.id.video_volume_mute);
            volume_mute.setVisibility(GONE);
        } catch (Exception ignored) {
        }
    }

    private void setVolumeMute() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
            final ImageView volume_voiced = findViewById(R.id.video_volume_voiced);
            volume_voiced.setVisibility(GONE);
            final ImageView volume_mute = findViewById(R.id.video_volume_mute);
            volume_mute.setVisibility(VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private void initProgress(int duration) {
        CircularRingView progressWednesday = findViewById(R.id.video_play_progress);
        progressWednesday.setMaxProgress(duration);
    }

    // Fits the video into the screen while keeping its aspect ratio.
    private void initVideoSize() {
        Util.getDisplayMetrics(getContext());
        int videoWidth = mAdOffer.getVideoWidth();
        int videoHeight = mAdOffer.getVideoHeight();
        int widthPixels = Util.widthPixels;
        int heightPixels = Util.heightPixels;
        int appropriateVideoWidth = widthPixels;
        int appropriateVideoHeight = heightPixels;
        if (videoWidth != 0 && videoHeight != 0) {
            if (((float) videoWidth / (float) videoHeight) > ((float) appropriateVideoWidth) / ((float) appropriateVideoHeight)) {
                appropriateVideoHeight = (int) (((float) appropriateVideoWidth / (float) videoWidth) * videoHeight);
            } else {
                appropriateVideoWidth = (int) (((float) appropriateVideoHeight / (float) videoHeight) * videoWidth);
            }
        }
        RelativeLayout.LayoutParams stVideoParams = new RelativeLayout.LayoutParams(appropriateVideoWidth, appropriateVideoHeight);
        stVideoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        FrameLayout video_main = findViewById(R.id.video_main);
        video_main.setLayoutParams(stVideoParams);
    }

    private void dealClickEvent() {
        SspAdClickHelper.INSTANCE.onClick(getContext(), mAdOffer);
        mAdOffer.setClicked();
        if (videoListener != null) {
            videoListener.onVideoClick();
        }

        if (mRewardVideoListener != null) {
            mRewardVideoListener.onAdVideoClicked();
        }
    }

    private void downEventMacro(MotionEvent event) {
        mAdOffer.setMacroTouchDownEvent(String.valueOf(event != null ? event.getX() : null), String.valueOf(event != null ? event.getY() : null), String.valueOf(event != null ? event.getRawX() : null), String.valueOf(event != null ? event.getRawY() : null));
    }

    private void upEventMacro(MotionEvent event) {
        mAdOffer.setMacroTouchUpEvent(String.valueOf(event != null ? event.getX() : null), String.valueOf(event!= null ? event.getY() : null), String.valueOf(event != null ? event.getRawX() : null), String.valueOf(event != null ? event.getRawY() : null));
    }

    private void updateProgress(int i) {
        CircularRingView progressWednesday = findViewById(R.id.video_play_progress);
        progressWednesday.onProgressUpdate(i, true);
    }

    private void onComplete() {
        findViewById(R.id.image_view).setVisibility(VISIBLE);
        if (!video100ProgressPlayed) {
            video100ProgressPlayed = true;
            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), String.valueOf(((VideoView) findViewById(R.id.video_view)).getDuration() / 1000));
            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayComplete$ssplib_1_6_6_glide4xRelease());
        }

        updateProgress(((VideoView) findViewById(R.id.video_view)).getDuration());

        if (videoListener != null) {
            videoListener.onVideoComplete();
        }
        if (mHandler.hasMessages(UPDATE_PLAY_TIME)) {
            mHandler.removeMessages(UPDATE_PLAY_TIME);
        }

        if (mRewardVideoListener != null) {
            mRewardVideoListener.onVideoComplete();
        }
        isComplete = true;
    }

    private void startPlay() {
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_STATUS_MILLS);

        if (isComplete) {
            if (videoListener != null) {
                videoListener.onVideoReplay();
            }
        } else {
            setVideoStartTrack();
        }

        restartResetViewStatus();

        ((VideoView) findViewById(R.id.video_view)).start();

        mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);

        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    private void delayImageGone() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.image_view).setVisibility(GONE);
            }
        }, 200);
    }

    private void restartResetViewStatus() {
        updateProgress(0);
    }

    private void setVideoStartTrack() {
        if (!isVideoStartPlayed) {
            isVideoStartPlayed = true;
            mAdOffer.setMacroVideo(String.valueOf(System.currentTimeMillis()), Util.getIp(), StringDecoder.decode(""));
            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPlayStart$ssplib_1_6_6_glide4xRelease());
            mAdOffer.onVideoStart$ssplib_1_6_6_glide4xRelease(StringDecoder.decode(""));
        }
    }

    private void pausePlay() {
        ((VideoView) findViewById(R.id.video_view)).pause();
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
        if (!videoPausePlayed) {
            videoPausePlayed = true;
            SspAdTrack.INSTANCE.doTrackVideoPlayProgress(mAdOffer, mAdOffer.getUrlVTPause$ssplib_1_6_6_glide4xRelease());
        }

        if (mHandler.hasMessages(UPDATE_PLAY_TIME)) {
            mHandler.removeMessages(UPDATE_PLAY_TIME);
        }
    }

    public int getVideoDisplayProgressMills() {
        final VideoView vv = findViewById(R.id.video_view);
        return vv.getCurrentPosition();
    }

    public void startVideo() {
        ((VideoView) findViewById(R.id.video_view)).setVideoPath(mAdOffer.getAdMainImageUrl());
        placeHolderImpress();
        ViewParent parent = findViewById(R.id.video_view).getParent();
        ViewGroup parent1 = (ViewGroup) parent;
        ((VideoView) findViewById(R.id.video_view)).getHolder().setFixedSize(parent1.getWidth(), parent1.getHeight());
        resetImpressType();
        startPlay();
    }

    // Shows the first frame of the video as placeholder image.
    private void resetImpressType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                try {
                    mmr.setDataSource(mAdOffer.getAdMainImageUrl(), new HashMap<String, String>());
                    final Bitmap frameAtTime = mmr.getFrameAtTime();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ImageView imageView = findViewById(R.id.image_view);
                            imageView.setImageBitmap(frameAtTime);
                            if (mRewardVideoListener != null) {
                                mRewardVideoListener.onAdVideoReady();
                            }
                        }
                    });
                } catch (Exception ignore) {
                } finally {
                    mmr.release();
                }
            }
        }).start();
    }

    public void setOnVideoPlayListener(IRewardVideoListener listener) {
        mRewardVideoListener = listener;
    }

    public void initData(SspAdOffer offer) {
        mAdOffer = offer;

        findViewById(R.id.video_root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SspProp.INSTANCE.isRewardClickTrackWithVideo(mAdOffer.getAdPlacementId())) {
                    dealClickEvent();
                }
            }
        });

        initVideoSize();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (DEBUG) {
            String m = StringDecoder.decode("") + hasWindowFocus;
            Log.d(TAG, m);
        }

        if (hasWindowFocus) {
            placeHolderImpress();
            if (!isComplete && !((VideoView) findViewById(R.id.video_view)).isPlaying()) {
                startPlay();
                if (DEBUG) {
                    Log.d(TAG, StringDecoder.decode(""));
                }
            }
        } else {
            if (((VideoView) findViewById(R.id.video_view)).isPlaying()) {
                pausePlay();
            }

            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
