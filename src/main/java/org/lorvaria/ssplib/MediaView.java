package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import stringcodec.runtime.text.decoder.Decoder;

import textutil.TextBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.lorvaria.ssplib.net.ParamHelper;
import org.lorvaria.ssplib.util.Util;

public final class MediaView extends FrameLayout {
  public static final int CHECK_VIDEO_STATUS_MILLS = 500;
  public static final int MSG_CHECK_VIDEO_STATUS = 1;
  public static final int MSG_UPDATE_PLAY_TIME = 0;
  public static final String TAG = Decoder.decode("");

  public static final Companion Companion = new Companion(null);
  public final SspAdOffer mAdOffer;
  public DisplayType displayType;
  public INativeAdEventListener eventListener;
  public final Handler mHandler;
  public boolean isComplete;
  public boolean isVideoStartPlayed;
  public MediaPlayer mediaPlayer;
  public boolean oneQuarter;
  public boolean half;
  public boolean threeQuarter;
  public OnVideoListener videoListener;
  public View mainView;

  public MediaView(Context context, SspAdOffer sspAdOffer) {
    this(context, sspAdOffer, null, 0, 12, null);
  }

  public MediaView(Context context, SspAdOffer sspAdOffer, AttributeSet attributeSet) {
    this(context, sspAdOffer, attributeSet, 0, 8, null);
  }

  // Bits 4 and 8 of defaultsMask select the default attribute set and style.
  public MediaView(Context context, SspAdOffer sspAdOffer, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
    this(context, sspAdOffer, (defaultsMask & 4) != 0 ? null : attributeSet, (defaultsMask & 8) != 0 ? 0 : defStyleAttr);
  }

  public MediaView(Context context, SspAdOffer sspAdOffer, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    this.mAdOffer = sspAdOffer;
    this.displayType = DisplayType.WIFI_AUTO_DISPLAY;
    this.oneQuarter = true;
    this.half = true;
    this.threeQuarter = true;
    // Message 0 refreshes the play time, message 1 waits for playback to hide the placeholder.
    this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
      // Messages are dropped when the view is detached from its window.
      @Override
      public boolean handleMessage(Message message) {
        int what = message.what;
        if (what == MSG_UPDATE_PLAY_TIME) {
          VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
          int currentPosition = videoView.getCurrentPosition();
          TextView currentTimeView = (TextView) MediaView.this.findViewById(R.id.video_currentTime);
          MediaView.this.updateTimeFormat(currentTimeView, currentPosition);
          VideoView durationView = (VideoView) MediaView.this.findViewById(R.id.video_view);
          double progress = (double) currentPosition / durationView.getDuration();
          SeekBar seekBar = (SeekBar) MediaView.this.findViewById(R.id.video_seekBar);
          seekBar.setProgress(currentPosition);
          if (progress >= 0.25 && progress < 0.5 && MediaView.this.oneQuarter) {
            OnVideoListener onVideoListener = MediaView.this.getVideoListener();
            if (onVideoListener != null) {
              onVideoListener.onVideoOneQuarter();
            }
            if (!MediaView.this.isComplete) {
              SspAdOffer sspAdOffer = MediaView.this.mAdOffer;
              String timestamp = String.valueOf(System.currentTimeMillis());
              String ip = Util.getIp();
              sspAdOffer.setMacroVideo(timestamp, ip, String.valueOf(currentPosition / 1000));
              SspAdTrack.INSTANCE.doTrackVideoPlayProgress(MediaView.this.mAdOffer,
                  MediaView.this.mAdOffer.getUrlVTPlayOneQuarter$ssplib_1_6_6_glide4xRelease());
            }
            MediaView.this.oneQuarter = false;
          } else if (progress >= 0.5 && progress < 0.75 && MediaView.this.half) {
            OnVideoListener onVideoListener = MediaView.this.getVideoListener();
            if (onVideoListener != null) {
              onVideoListener.onVideoMiddle();
            }
            if (!MediaView.this.isComplete) {
              SspAdOffer sspAdOffer = MediaView.this.mAdOffer;
              String timestamp = String.valueOf(System.currentTimeMillis());
              String ip = Util.getIp();
              sspAdOffer.setMacroVideo(timestamp, ip, String.valueOf(currentPosition / 1000));
              SspAdTrack.INSTANCE.doTrackVideoPlayProgress(MediaView.this.mAdOffer,
                  MediaView.this.mAdOffer.getUrlVTPlayHalf$ssplib_1_6_6_glide4xRelease());
            }
            MediaView.this.half = false;
          } else if (progress >= 0.75 && progress < 1 && MediaView.this.threeQuarter) {
            OnVideoListener onVideoListener = MediaView.this.getVideoListener();
            if (onVideoListener != null) {
              onVideoListener.onVideoThreeQuarter();
            }
            if (!MediaView.this.isComplete) {
              SspAdOffer sspAdOffer = MediaView.this.mAdOffer;
              String timestamp = String.valueOf(System.currentTimeMillis());
              String ip = Util.getIp();
              sspAdOffer.setMacroVideo(timestamp, ip, String.valueOf(currentPosition / 1000));
              SspAdTrack.INSTANCE.doTrackVideoPlayProgress(MediaView.this.mAdOffer,
                  MediaView.this.mAdOffer.getUrlVTPlayThreeQuarter$ssplib_1_6_6_glide4xRelease());
            }
            MediaView.this.threeQuarter = false;
          }
          message.getTarget().sendEmptyMessageDelayed(MSG_UPDATE_PLAY_TIME, 1000L);
        } else if (what == MSG_CHECK_VIDEO_STATUS) {
          VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
          if (videoView.isPlaying()) {
            MediaView.this.delayImageGone();
          } else {
            message.getTarget().sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, 500);
          }
          if (SspSdkKt.DEBUG) {
            Log.d(Decoder.decode(""), Decoder.decode(""));
          }
        }
        return false;
      }
    });
    initUI();
  }

  private final void checkDisplayType() {
    placeHolderImpress();
    DisplayType currentType = this.displayType;
    switch (currentType) {
      case AUTO_DISPLAY:
        startPlay();
        break;
      case WIFI_AUTO_DISPLAY:
        if (Intrinsics.areEqual(ParamHelper.getNetStatus(getContext()), Decoder.decode(""))) {
          startPlay();
        }
        break;
      default:
        break;
    }
  }

  private final void delayImageGone() {
    postDelayed(new Runnable() {
      @Override
      public void run() {
        ImageView imageView = (ImageView) MediaView.this.findViewById(R.id.image_view);
        imageView.setVisibility(View.GONE);
      }
    }, ((long) 200));
  }

  private final void downEventMacro(MotionEvent motionEvent) {
    this.mAdOffer.setMacroTouchDownEvent(String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getX()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getY()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getRawX()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getRawY()) : null));
  }

  private final void initUI() {
    View mainLayout = View.inflate(getContext(), R.layout.native_video_player_layout, this);
    this.mainView = mainLayout;
    ((ImageView) findViewById(R.id.center_play_button)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
        if (!videoView.isPlaying()) {
          MediaView.this.startPlay();
        } else {
          MediaView.this.pausePlay();
        }
      }
    });
    ((ImageView) findViewById(R.id.controlbar_video_play_button)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
        if (!videoView.isPlaying()) {
          MediaView.this.startPlay();
        }
      }
    });
    ((ImageView) findViewById(R.id.controlbar_video_pause_button)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
        if (videoView.isPlaying()) {
          MediaView.this.pausePlay();
        }
      }
    });
    ((ImageView) findViewById(R.id.video_volume_voiced)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MediaView.this.setVolumeMute();
        OnVideoListener onVideoListener = MediaView.this.getVideoListener();
        if (onVideoListener != null) {
          onVideoListener.onVideoMute();
        }
      }
    });
    ((ImageView) findViewById(R.id.video_volume_mute)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MediaView.this.setVolumeVoiced();
        OnVideoListener onVideoListener = MediaView.this.getVideoListener();
        if (onVideoListener != null) {
          onVideoListener.onVideoUnMute();
        }
      }
    });
    ((FrameLayout) findViewById(R.id.video_main)).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (SspSdkKt.DEBUG) {
          Log.d(Decoder.decode(""), Decoder.decode(""));
        }
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
          if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
            if (SspSdkKt.DEBUG) {
              String rawXText = TextBuilder.create(Decoder.decode(""))
                  .append((int) motionEvent.getRawX()).toString();
              Log.d(Decoder.decode(""), rawXText);
              String rawYText = Decoder.decode("") + (int) motionEvent.getRawY();
              Log.d(Decoder.decode(""), rawYText);
            }
            MediaView.this.upEventMacro(motionEvent);
          }
        } else {
          if (SspSdkKt.DEBUG) {
            String rawXText = TextBuilder.create(Decoder.decode(""))
                .append((int) motionEvent.getRawX()).toString();
            Log.d(Decoder.decode(""), rawXText);
            String rawYText = Decoder.decode("") + (int) motionEvent.getRawY();
            Log.d(Decoder.decode(""), rawYText);
          }
          MediaView.this.downEventMacro(motionEvent);
        }
        return false;
      }
    });
    ((FrameLayout) findViewById(R.id.video_main)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (SspSdkKt.DEBUG) {
          Log.d(Decoder.decode(""), Decoder.decode(""));
        }
        SspAdClickHelper clickHelper = SspAdClickHelper.INSTANCE;
        Context context = MediaView.this.getContext();
        clickHelper.onClick(context, MediaView.this.mAdOffer);
        if (MediaView.this.mAdOffer.setClicked()) {
          OnVideoListener onVideoListener = MediaView.this.getVideoListener();
          if (onVideoListener != null) {
            onVideoListener.onVideoClick();
          }
          INativeAdEventListener adEventListener = MediaView.this.eventListener;
          if (adEventListener != null) {
            adEventListener.onClick();
          }
        }
      }
    });
    ((VideoView) findViewById(R.id.video_view)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer player) {
        if (SspSdkKt.DEBUG) {
          Log.d(Decoder.decode(""), Decoder.decode(""));
        }
        MediaView.this.onComplete();
      }
    });
    ((VideoView) findViewById(R.id.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer player) {
        MediaView.this.mediaPlayer = player;
        MediaView.this.setVolumeVoiced();
        TextView endTimeView = (TextView) MediaView.this.findViewById(R.id.video_endTime);
        VideoView videoView = (VideoView) MediaView.this.findViewById(R.id.video_view);
        MediaView.this.updateTimeFormat(endTimeView, videoView.getDuration());
        SeekBar seekBar = (SeekBar) MediaView.this.findViewById(R.id.video_seekBar);
        VideoView durationView = (VideoView) MediaView.this.findViewById(R.id.video_view);
        seekBar.setMax(durationView.getDuration());
        if (!MediaView.this.isComplete) {
          MediaView.this.delayImageGone();
        }
        if (SspSdkKt.DEBUG) {
          Log.d(Decoder.decode(""), Decoder.decode(""));
        }
      }
    });
    ((VideoView) findViewById(R.id.video_view)).setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer player, int what, int extra) {
        if (SspSdkKt.DEBUG) {
          Log.d(Decoder.decode(""), Decoder.decode(""));
        }
        MediaView.this.onComplete();
        if (MediaView.this.mHandler.hasMessages(MSG_CHECK_VIDEO_STATUS)) {
          MediaView.this.mHandler.removeMessages(MSG_CHECK_VIDEO_STATUS);
        }
        return true;
      }
    });
  }

  private final void onComplete() {
    if (!this.isComplete) {
      SspAdOffer sspAdOffer = this.mAdOffer;
      String timestamp = String.valueOf(System.currentTimeMillis());
      String ip = Util.getIp();
      VideoView videoView = (VideoView) findViewById(R.id.video_view);
      sspAdOffer.setMacroVideo(timestamp, ip, String.valueOf(videoView.getDuration() / 1000));
      SspAdTrack sspAdTrack = SspAdTrack.INSTANCE;
      sspAdTrack.doTrackVideoPlayProgress(this.mAdOffer, this.mAdOffer.getUrlVTPlayComplete$ssplib_1_6_6_glide4xRelease());
    }
    TextView currentTimeView = (TextView) findViewById(R.id.video_currentTime);
    VideoView durationView = (VideoView) findViewById(R.id.video_view);
    updateTimeFormat(currentTimeView, durationView.getDuration());
    SeekBar seekBar = (SeekBar) findViewById(R.id.video_seekBar);
    VideoView progressView = (VideoView) findViewById(R.id.video_view);
    seekBar.setProgress(progressView.getDuration());
    ImageView centerPlayButton = (ImageView) findViewById(R.id.center_play_button);
    centerPlayButton.setAlpha(1.0f);
    ImageView playButton = (ImageView) findViewById(R.id.controlbar_video_play_button);
    playButton.setVisibility(View.VISIBLE);
    ImageView pauseButton = (ImageView) findViewById(R.id.controlbar_video_pause_button);
    pauseButton.setVisibility(View.GONE);
    OnVideoListener onVideoListener = this.videoListener;
    if (onVideoListener != null) {
      onVideoListener.onVideoComplete();
    }
    if (this.mHandler.hasMessages(MSG_UPDATE_PLAY_TIME)) {
      this.mHandler.removeMessages(MSG_UPDATE_PLAY_TIME);
    }
    this.isComplete = true;
  }

  private final void pausePlay() {
    ((VideoView) findViewById(R.id.video_view)).pause();
    OnVideoListener onVideoListener = this.videoListener;
    if (onVideoListener != null) {
      onVideoListener.onVideoPause();
    }
    SspAdTrack sspAdTrack = SspAdTrack.INSTANCE;
    sspAdTrack.doTrackVideoPlayProgress(this.mAdOffer, this.mAdOffer.getUrlVTPause$ssplib_1_6_6_glide4xRelease());
    ImageView centerPlayButton = (ImageView) findViewById(R.id.center_play_button);
    centerPlayButton.setAlpha(1.0f);
    ImageView pauseButton = (ImageView) findViewById(R.id.controlbar_video_pause_button);
    pauseButton.setVisibility(View.GONE);
    ImageView playButton = (ImageView) findViewById(R.id.controlbar_video_play_button);
    playButton.setVisibility(View.VISIBLE);
    if (this.mHandler.hasMessages(MSG_UPDATE_PLAY_TIME)) {
      this.mHandler.removeMessages(MSG_UPDATE_PLAY_TIME);
    }
  }

  private final void placeHolderImpress() {
    ImageView imageView = (ImageView) findViewById(R.id.image_view);
    imageView.setVisibility(View.VISIBLE);
  }

  // Shows the first frame of the video as the placeholder image.
  private final void resetImpressType() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
          try {
            mediaMetadataRetriever.setDataSource(MediaView.this.mAdOffer.getAdMainImageUrl(), new HashMap<String, String>());
            final Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
            MediaView.this.post(new Runnable() {
              @Override
              public void run() {
                ((ImageView) MediaView.this.findViewById(R.id.image_view)).setImageBitmap(frameAtTime);
              }
            });
          } catch (Exception ignored) {
          } finally {
            mediaMetadataRetriever.release();
          }
        } catch (Throwable throwable) {
          throw rethrowUnchecked(throwable);
        }
      }
    }).start();
  }

  private final void restartResetViewStatus() {
    SeekBar seekBar = (SeekBar) findViewById(R.id.video_seekBar);
    seekBar.setVisibility(View.VISIBLE);
    SeekBar progressBar = (SeekBar) findViewById(R.id.video_seekBar);
    progressBar.setProgress(0);
    ImageView centerPlayButton = (ImageView) findViewById(R.id.center_play_button);
    centerPlayButton.setAlpha(0.0f);
    ImageView playButton = (ImageView) findViewById(R.id.controlbar_video_play_button);
    playButton.setVisibility(View.GONE);
    ImageView pauseButton = (ImageView) findViewById(R.id.controlbar_video_pause_button);
    pauseButton.setVisibility(View.VISIBLE);
  }

  private final void setDisplayType(DisplayType displayType) {
    this.displayType = displayType;
  }

  private final void setVolumeMute() {
    MediaPlayer player = this.mediaPlayer;
    if (player != null) {
      player.setVolume(0.0f, 0.0f);
    }
    ImageView muteButton = (ImageView) findViewById(R.id.video_volume_mute);
    muteButton.setVisibility(View.VISIBLE);
    ImageView voicedButton = (ImageView) findViewById(R.id.video_volume_voiced);
    voicedButton.setVisibility(View.GONE);
  }

  private final void setVolumeVoiced() {
    MediaPlayer player = this.mediaPlayer;
    if (player != null) {
      player.setVolume(1.0f, 1.0f);
    }
    ImageView voicedButton = (ImageView) findViewById(R.id.video_volume_voiced);
    voicedButton.setVisibility(View.VISIBLE);
    ImageView muteButton = (ImageView) findViewById(R.id.video_volume_mute);
    muteButton.setVisibility(View.GONE);
  }

  private final void startPlay() {
    this.mHandler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, (long) 500);
    if (this.isComplete) {
      OnVideoListener onVideoListener = this.videoListener;
      if (onVideoListener != null) {
        onVideoListener.onVideoReplay();
      }
    } else if (!this.isVideoStartPlayed) {
      this.isVideoStartPlayed = true;
      SspAdOffer sspAdOffer = this.mAdOffer;
      String timestamp = String.valueOf(System.currentTimeMillis());
      String ip = Util.getIp();
      sspAdOffer.setMacroVideo(timestamp, ip, Decoder.decode(""));
      SspAdTrack sspAdTrack = SspAdTrack.INSTANCE;
      sspAdTrack.doTrackVideoPlayProgress(this.mAdOffer, this.mAdOffer.getUrlVTPlayStart$ssplib_1_6_6_glide4xRelease());
      this.mAdOffer.onVideoStart$ssplib_1_6_6_glide4xRelease(Decoder.decode(""));
    }
    restartResetViewStatus();
    ((VideoView) findViewById(R.id.video_view)).start();
    this.mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
    OnVideoListener onVideoListener = this.videoListener;
    if (onVideoListener != null) {
      onVideoListener.onVideoStart();
    }
  }

  private final void upEventMacro(MotionEvent motionEvent) {
    this.mAdOffer.setMacroTouchUpEvent(String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getX()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getY()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getRawX()) : null), String.valueOf(motionEvent != null ? Float.valueOf(motionEvent.getRawY()) : null));
  }

  private final void updateTimeFormat(TextView textView, int millis) {
    int totalSeconds = millis / 1000;
    int minutes = totalSeconds / 60;
    int seconds = totalSeconds % 60;
    Locale locale = Locale.CHINA;
    Object[] objArr = {Integer.valueOf(minutes), Integer.valueOf(seconds)};
    String format = String.format(locale, Decoder.decode(""), Arrays.copyOf(objArr, objArr.length));
    textView.setText(format);
  }

  public final int getVideoDisplayProgressMills() {
    VideoView videoView = (VideoView) findViewById(R.id.video_view);
    return videoView.getCurrentPosition();
  }

  public final OnVideoListener getVideoListener() {
    return this.videoListener;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (SspSdkKt.DEBUG) {
      StringBuilder sb = new StringBuilder();
      sb.append(Decoder.decode(""));
      sb.append(hasFocus);
      Log.d(TAG, sb.toString());
    }
    if (hasFocus) {
      placeHolderImpress();
      if (!this.isComplete) {
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        if (!videoView.isPlaying() && !this.mHandler.hasMessages(MSG_UPDATE_PLAY_TIME)) {
          checkDisplayType();
          if (SspSdkKt.DEBUG) {
            Log.d(TAG, Decoder.decode(""));
          }
        }
      }
      return;
    }
    VideoView videoView = (VideoView) findViewById(R.id.video_view);
    if (videoView.isPlaying()) {
      pausePlay();
    }
    if (SspSdkKt.DEBUG) {
      Log.d(TAG, Decoder.decode(""));
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    this.mHandler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  public final void setAdEventListener(INativeAdEventListener iNativeAdEventListener) {
    this.eventListener = iNativeAdEventListener;
  }

  public final void setVideoListener(OnVideoListener onVideoListener) {
    this.videoListener = onVideoListener;
  }

  public final void startVideo(DisplayType displayType) {
    this.displayType = displayType;
    ((VideoView) findViewById(R.id.video_view)).setVideoPath(this.mAdOffer.getAdMainImageUrl());
    VideoView videoView = (VideoView) findViewById(R.id.video_view);
    ViewParent parent = videoView.getParent();
    ViewGroup viewGroup = (ViewGroup) parent;
    ((VideoView) findViewById(R.id.video_view)).getHolder().setFixedSize(viewGroup.getWidth(), viewGroup.getHeight());
    checkDisplayType();
    resetImpressType();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
