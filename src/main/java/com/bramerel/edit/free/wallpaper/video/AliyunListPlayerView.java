package com.bramerel.edit.free.wallpaper.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

import jalrito.wslo.deassof.Api;

import app.core.common.toast.ToastHelper;
import com.common.base.util.StringDecoder;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import com.bramerel.edit.free.wallpaper.R;
import com.bramerel.edit.free.wallpaper.cache.HttpProxy;
import app.feature.content.library.data.remote.model.ResourceItem;
import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.ItemActionListener;
import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.WallpaperAdapter;

import java.util.List;

/**
 * 短视频播放器
 */
public class AliyunListPlayerView extends FrameLayout {
    static {
        StringDecoder.decode("");
    }

    public int currentPosition;
    public PagerLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public List<ResourceItem> dataList;
    public RecyclerViewEmptySupport recyclerView;
    public View coverView;
    public ImageView playIcon;
    public TextureView textureView;

    public boolean isLoadingMore;

    public GestureDetector gestureDetector;
    public boolean paused;
    public SimpleExoPlayer player;
    public OnPageSelectListener pageSelectListener;
    public RefreshListener refreshListener;

    public boolean noMoreData;

    public HttpProxy urlBuilder;
    public boolean onBackground;

    public boolean videoReady = false;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int pendingPosition = -1;

    public int orientation = RecyclerView.VERTICAL;

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public final void adjustVideoSize() {
        if (videoWidth == 0 && videoHeight == 0) {
            return;
        }
        float videoRatio = videoWidth * 1f / videoHeight;
        int coverWidth = coverView.getWidth();
        int coverHeight = coverView.getHeight();
        if (coverWidth <= 0) {
            coverWidth = DisplayUtils.getScreenHeight(getContext());
            coverHeight = coverWidth;
        }
        int width = coverWidth;
        int height = (int) (width / videoRatio);
        if (height < coverHeight) {
            height = coverHeight;
            width = (int) (height * videoRatio);
        }

        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        textureView.setLayoutParams(layoutParams);

    }

    @SuppressLint("WrongConstant")
    public final void initLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
            layoutManager.setOrientation(orientation);
        }
        if (layoutManager.hasNoPageListener()) {
            layoutManager.setPageListener(new ItemActionListener() {

                @Override
                public void onRetry() {
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index != -1) {
                        currentPosition = index;
                    }
                    // 距列表末尾不足 5 条时加载更多
                    if (adapter.getItemCount() - index < 5 && !isLoadingMore && !noMoreData) {
                        isLoadingMore = true;
                        requestRefresh();
                    }
                    playItemAt(currentPosition);
                    pendingPosition = -1;
                }

                @Override
                public void onItemClicked(int position, boolean isNext, View view) {
                    if (currentPosition == position && pendingPosition != position) {
                        return;
                    }
                    if (adapter.getItemCount() - position < 5 && !isLoadingMore && !noMoreData) {
                        isLoadingMore = true;
                        requestRefresh();
                    }
                    playItemAt(position);
                    currentPosition = position;
                    if (pageSelectListener != null) {
                        pageSelectListener.onPageSelected(position);
                    }
                }

                @Override
                public void onItemLongPressed(boolean down, int position, View view) {
                    if (currentPosition != position) {
                        return;
                    }
                    pendingPosition = position;
                    stopAndDetach();
                    WallpaperAdapter.WallpaperHolder holder =
                            (WallpaperAdapter.WallpaperHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.getCoverView().setVisibility(VISIBLE);
                    }
                }
            });
        }

    }

    public final void requestRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public final void setup() {
        initViews();
        loadVideo("");
        initLayoutManager();
        initRecyclerView();
    }

    public final void initViews() {
        coverView = View.inflate(getContext(), R.layout.view_wall_paper_begin, null);

        playIcon = coverView.findViewById(R.id.iv_play_icon);
        textureView = coverView.findViewById(R.id.list_player_textureview);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayback();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        coverView.setOnTouchListener((v, e) -> gestureDetector.onTouchEvent(e));
    }

    public final void playItemAt(int position) {
        if (position < 0 || position > dataList.size()) {
            return;
        }
        paused = false;
        playIcon.setVisibility(GONE);

        WallpaperAdapter.WallpaperHolder holder =
                (WallpaperAdapter.WallpaperHolder) recyclerView.findViewHolderForLayoutPosition(position);
        ViewParent parent = coverView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(coverView);
        }
        if (holder != null) {
            // The hidden colour is blank here: the view keeps its own background.
            if (!StringDecoder.decode("").isEmpty()) {
                holder.getRootView().setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
            }
            holder.getRootView().addView(coverView, 0);
        }

        if (!onBackground) {
            ResourceItem item = dataList.get(position);
            if (urlBuilder == null) {
                urlBuilder = new HttpProxy();
            }
            if (item != null) {
                loadVideo(urlBuilder.getProxyUrl(item.getResUrl()));
                player.setPlayWhenReady(true);
            }
        }
    }

    public final void stopAndDetach() {
        ViewParent parent = coverView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(coverView);
        }
        if (player != null) {
            player.stop();
        }
    }

    public void pause() {
        paused = true;
        playIcon.setVisibility(VISIBLE);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        paused = false;
        playIcon.setVisibility(GONE);
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public final void initRecyclerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wall_paper_scroll, this, true);
        recyclerView = view.findViewById(R.id.list_player_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(view.findViewById(R.id.rl_empty_view));
        adapter = new WallpaperAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public final void loadVideo(String url) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setVideoTextureView(textureView);
            player.addListener(new PlayerEventListener());
            player.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    if (videoReady) {
                        return;
                    }
                    videoReady = true;
                    videoWidth = width;
                    videoHeight = height;
                    adjustVideoSize();
                }
            });
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        videoReady = false;
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(getContext(), Api.getUserAgent());
        ProgressiveMediaSource source =
                new ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.parse(url));
        player.prepare(source);
    }

    public void release() {
        stopAndDetach();
        if (player != null) {
            player.clearVideoSurface();
            player.release();
            player = null;
        }
    }


    public void setData(List<ResourceItem> data) {
        this.noMoreData = false;
        this.isLoadingMore = false;
        if (adapter != null) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
            this.dataList = data;
        }
    }

    public void setOnBackground(boolean background) {
        this.onBackground = background;
        if (background) {
            pause();
        } else {
            resume();
        }
    }


    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    public void setOnRefreshDataListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOriginal(int orientation) {
        this.orientation = orientation;
        if (layoutManager != null) {
            layoutManager.setOrientation(orientation);
        }
    }

    public void setPosition(int position) {
        if (recyclerView != null) {
            layoutManager.setScrollEnabled(false);
            recyclerView.scrollToPosition(position);
            currentPosition = position;
            layoutManager.setScrollEnabled(true);
        }
    }

    public void setSoundEnable(boolean enable) {
        if (player == null) {
            return;
        }
        if (enable) {
            player.setVolume(1);
        } else {
            player.setVolume(0);
        }
    }

    public void togglePlayback() {
        if (paused) {
            resume();
        } else {
            pause();
        }
    }

    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (orientation == RecyclerView.VERTICAL) {
                ToastHelper.showToast(Api.getContext(), StringDecoder.decode(""));
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY:
                    if (recyclerView != null) {
                        WallpaperAdapter.WallpaperHolder holder =
                                (WallpaperAdapter.WallpaperHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                        if (holder != null) {
                            holder.getCoverView().setVisibility(GONE);
                        }
                    }
                    break;

                case Player.STATE_BUFFERING:

                    break;
                case Player.STATE_ENDED:

                    break;
            }
        }

    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

}
