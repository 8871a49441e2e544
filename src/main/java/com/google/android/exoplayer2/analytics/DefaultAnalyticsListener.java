package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import core.media.exo.analytics.support.AnalyticsListenerDefaults;

import java.io.IOException;

@Deprecated
public abstract class DefaultAnalyticsListener implements AnalyticsListener {
    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException e) {
        AnalyticsListenerDefaults.playerErrorOccurred(this, eventTime, e);
    }

    @Override
    public void da(EventTime eventTime, float value) {
        AnalyticsListenerDefaults.playbackSpeedChanged(this, eventTime, value);
    }

    @Override
    public void ddfodiwow(EventTime eventTime, MediaSourceEventListener.MediaLoadData data) {
        AnalyticsListenerDefaults.mediaLoadDataReceived(this, eventTime, data);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int first, int second, int third, float ratio) {
        AnalyticsListenerDefaults.videoSizeChanged(this, eventTime, first, second, third, ratio);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo info,
            MediaSourceEventListener.MediaLoadData data) {
        AnalyticsListenerDefaults.loadCompleted(this, eventTime, info, data);
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, @Nullable Surface surface) {
        AnalyticsListenerDefaults.renderedFirstFrame(this, eventTime, surface);
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int value) {
        AnalyticsListenerDefaults.repeatModeChanged(this, eventTime, value);
    }

    @Override
    public void onSeekStarted(EventTime eventTime) {
        AnalyticsListenerDefaults.seekStarted(this, eventTime);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int value, long first, long second) {
        AnalyticsListenerDefaults.bandwidthEstimated(this, eventTime, value, first, second);
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int value) {
        AnalyticsListenerDefaults.audioSessionChanged(this, eventTime, value);
    }

    @Override
    public void dosf(EventTime eventTime, int value, DecoderCounters counters) {
        AnalyticsListenerDefaults.audioDisabled(this, eventTime, value, counters);
    }

    @Override
    public void soldenor(EventTime eventTime) {
        AnalyticsListenerDefaults.surfaceIdle(this, eventTime);
    }

    @Override
    public void fadodid(EventTime eventTime, int value, String name, long number) {
        AnalyticsListenerDefaults.audioDecoderInitialized(this, eventTime, value, name, number);
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean flag, int value) {
        AnalyticsListenerDefaults.playWhenReadyChanged(this, eventTime, flag, value);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListenerDefaults.drmKeysRestored(this, eventTime);
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean flag) {
        AnalyticsListenerDefaults.loadingChanged(this, eventTime, flag);
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray groups, TrackSelectionArray selections) {
        AnalyticsListenerDefaults.tracksChanged(this, eventTime, groups, selections);
    }

    @Override
    public void idedoiid(EventTime eventTime, int value, DecoderCounters counters) {
        AnalyticsListenerDefaults.videoDisabled(this, eventTime, value, counters);
    }

    @Override
    public void onAudioSinkError(EventTime eventTime, Exception e) {
        AnalyticsListenerDefaults.audioSinkError(this, eventTime, e);
    }

    @Override
    public void solsaro(EventTime eventTime) {
        AnalyticsListenerDefaults.positionDiscontinuity(this, eventTime);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters parameters) {
        AnalyticsListenerDefaults.playbackParametersChanged(this, eventTime, parameters);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo info,
            MediaSourceEventListener.MediaLoadData data) {
        AnalyticsListenerDefaults.loadStarted(this, eventTime, info, data);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean flag) {
        AnalyticsListenerDefaults.isPlayingChanged(this, eventTime, flag);
    }

    @Override
    public void js(EventTime eventTime, int value, long first, long second) {
        AnalyticsListenerDefaults.droppedFramesReported(this, eventTime, value, first, second);
    }

    @Override
    public void lesfeijdf(EventTime eventTime, int value, long number) {
        AnalyticsListenerDefaults.bufferedPositionChanged(this, eventTime, value, number);
    }

    @Override
    public void onMediaPeriodCreated(EventTime eventTime) {
        AnalyticsListenerDefaults.mediaPeriodCreated(this, eventTime);
    }

    @Override
    public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo info,
            MediaSourceEventListener.MediaLoadData data, IOException e, boolean flag) {
        AnalyticsListenerDefaults.loadError(this, eventTime, info, data, e, flag);
    }

    @Override
    public void lsaof(EventTime eventTime, int value, Format format) {
        AnalyticsListenerDefaults.videoInputFormatChanged(this, eventTime, value, format);
    }

    @Override
    public void onMediaPeriodReleased(EventTime eventTime) {
        AnalyticsListenerDefaults.mediaPeriodReleased(this, eventTime);
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        AnalyticsListenerDefaults.drmSessionReleased(this, eventTime);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaSourceEventListener.MediaLoadData data) {
        AnalyticsListenerDefaults.upstreamDiscarded(this, eventTime, data);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int value) {
        AnalyticsListenerDefaults.playbackStateChanged(this, eventTime, value);
    }

    @Override
    public void sajajailo(EventTime eventTime, int first, int second) {
        AnalyticsListenerDefaults.drmSessionAcquired(this, eventTime, first, second);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListenerDefaults.metadataReceived(this, eventTime, metadata);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListenerDefaults.drmKeysRemoved(this, eventTime);
    }

    @Override
    public void mimerel(EventTime eventTime, int value) {
        AnalyticsListenerDefaults.shuffleModeChanged(this, eventTime, value);
    }

    @Override
    public void wdfwio(EventTime eventTime) {
        AnalyticsListenerDefaults.playbackEnded(this, eventTime);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo info,
            MediaSourceEventListener.MediaLoadData data) {
        AnalyticsListenerDefaults.loadCanceled(this, eventTime, info, data);
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int value) {
        AnalyticsListenerDefaults.timelineChanged(this, eventTime, value);
    }
}
