/*
 * Builds a paint panel with two tabs, a brush list and a size slider, and forwards each user
 * choice to a BrushPresenter. onBind finds the views and calls setupContent, which blurs the
 * presenter's current bitmap and fills a horizontal RecyclerView. onBind then sends that blurred
 * bitmap, a starting size and hand mode to the presenter. The first list entry previews the
 * blurred bitmap, and the others preview brush drawables converted to bitmaps. Every presenter
 * call is skipped when no presenter is set.
 */
package app.main.editor.paint.panel.fragment.brush;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.widget.tab.SlidingTabLayout;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.ui.BasePanelFragment;
import app.core.common.util.display.DensityUtils;
import app.main.editor.paint.drawing.Tools;
import app.main.editor.paint.drawing.blur.BlurUtil;
import app.editor.photo.edit.canvas.BrushStroke;
import app.main.editor.paint.panel.presenter.BrushPresenter;
import app.studio.core.base.util.ImageUtils;
import app.main.tab.entity.TabItem;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrushPanelFragment extends BasePanelFragment<BrushPresenter> implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    public BrushAdapter brushAdapter;
    public SlidingTabLayout tabLayout;
    public RecyclerView recyclerView;
    /**
     * Blurred copy of the presenter's bitmap, made in setupContent and shared with the adapter for
     * entry 0 and with the presenter in onBind. It stays null when setupContent runs without a
     * presenter.
     */
    public Bitmap blurredBitmap;

    @Override
    public int getPanelHeight(View view) {
        // Fixed panel height of 180 dp, converted to pixels for the view's display density.
        return DensityUtils.dpToPx(view.getContext(), 180.0F);
    }

    @Override
    public void setController(ProviderResult providerResult) {
        this.controller = providerResult;
    }

    @Override
    public void onBind() {
        View close = rootView.findViewById(R.id.ja);
        View confirm = rootView.findViewById(R.id.an6);
        tabLayout = (SlidingTabLayout)rootView.findViewById(R.id.f0);
        SeekBar seekBar = (SeekBar)rootView.findViewById(R.id.ape);
        seekBar.setOnSeekBarChangeListener(this);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.aak);
        confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        // setupContent must run before presenter.setBitmap below, because it computes
        // blurredBitmap; in the reverse order the presenter would get null or the bitmap from an
        // earlier bind.
        setupContent();
        if (presenter != null) {
            presenter.setBitmap(blurredBitmap);
            presenter.setSize(30);
            // SeekBar.setProgress notifies onProgressChanged when the value changes, so the size
            // of 30 set above can be replaced by the mapped size for progress 30.
            seekBar.setProgress(30);
            presenter.setMode(Tools.Mode.HAND);
        }
    }

    public final void setupContent() {
        ArrayList<TabEntity> tabEntityList = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        tabEntityList.add(new TabItem(1, resources.getString(R.string.rw), 0, 0));
        tabEntityList.add(new TabItem(2, resources.getString(R.string.d7), 0, 0));
        tabLayout.setTabData(tabEntityList);

        // Entry 0 is only a placeholder and is never used as a resource, since position 0 is bound
        // to the blurred bitmap; the order here is the order shown in the list.
        Integer[] icons = new Integer[] {
                0, R.drawable.aah, R.drawable.aai, R.drawable.aab, R.drawable.aaj
                , R.drawable.aag, R.drawable.aac, R.drawable.aad, R.drawable.aae, R.drawable.aaf};
        brushAdapter = new BrushAdapter();
        // Arrays.asList returns a fixed-size list backed by the array, so entries cannot be added
        // or removed later.
        brushAdapter.setItems(Arrays.asList(icons));
        if (presenter != null) {
            // Blurs whatever bitmap the presenter holds at this moment; with no presenter the
            // adapter keeps a null bitmap for entry 0.
            blurredBitmap = BlurUtil.blur(presenter.getBitmap(), null, 10);
            brushAdapter.setBitmap(blurredBitmap);
        }
        brushAdapter.setPresenter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(brushAdapter);
        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onValueSelected(int position) {
                if (position == 0) {
                    if (presenter != null) {
                        presenter.setMode(Tools.Mode.HAND);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (presenter != null) {
                        presenter.setMode(Tools.Mode.ERASER);
                    }
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPositionChanged(int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.yr;
    }

    @Override
    public void onShow() {
        // Returns to the first tab each time the panel is shown and makes the list visible
        // directly, without depending on the tab listener to do it.
        tabLayout.setCurrentTab(0);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        AnimUtils.fadeOut(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ja:
                // Close waits for the slide-down animation and only then calls presenter.close,
                // while confirm calls presenter.confirm at once.
                AnimUtils.animateOutDown(rootView, () -> {
                    if (presenter != null) {
                        presenter.close();
                    }
                });
                break;
            case R.id.an6:
                if (presenter != null) {
                    presenter.confirm();
                }
                break;
        }

    }

    /**
     * Integer division truncates: with a sizeRange of 60, progress 30 gives 30 * 60 / 100 + 4 =
     * 22, and progress 0 gives the minimum of 4. It also runs for programmatic changes such as
     * setProgress in onBind.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the 0..100 progress onto the stroke size range, starting at 4.
        int size = progress * BrushStroke.sizeRange / 100 + 4;
        if (presenter != null) {
            presenter.setSize(size);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // startDragging on the first touch of the slider and stopDragging on release frame each
        // drag for the presenter.
        if (presenter != null) {
            presenter.startDragging();
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (presenter != null) {
            presenter.stopDragging();
        }

    }

    /**
     * Holds the icon list and the selection state; its view holders are inner classes, so they
     * read selectedIndex, presenter and blurredBitmap from the adapter directly.
     */
    public static class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder> {
        public List<Integer> items;

        /**
         * Position of the highlighted entry; it starts at 0, so the blurred-image entry is
         * selected before any tap.
         */
        public int selectedIndex;
        public BrushPresenter presenter;
        public Bitmap blurredBitmap;
        public void setBitmap(Bitmap blurredBitmap) {
            this.blurredBitmap = blurredBitmap;
        }
        public BrushAdapter() {

        }

        public void setPresenter(BrushPresenter presenter) {
            this.presenter = presenter;
        }

        public void setItems(List<Integer> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yw,parent, false);
            return new BrushViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BrushViewHolder holder, int position) {
            // The first entry shows the blurred image instead of a brush icon.
            if (position == 0) {
                holder.bindBitmap(position, blurredBitmap);
            } else {
                holder.bind(position, items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
        public class BrushViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            public ImageView imageView;
            public ImageView indicator;
            public int resId;
            public BrushViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView)itemView.findViewById(R.id.a03);
                indicator = (ImageView)itemView.findViewById(R.id.a01);
                itemView.setOnClickListener(this);
            }

            /**
             * The tag stores the position so onClick can read it back, and resId is kept so a tap
             * can build a preview from the same drawable.
             */
            public void bind(int index, int iconResId) {
                itemView.setTag(index);
                imageView.setImageResource(iconResId);
                resId = iconResId;
                indicator.setSelected(selectedIndex == index);

            }

            @Override
            public void onClick(View v) {
                selectedIndex = (int)v.getTag();
                // Rebinds every row, which clears the old indicator and lights the new one.
                notifyDataSetChanged();
                if (presenter != null) {
                    if (selectedIndex == 0) {
                        presenter.setPreview(blurredBitmap);

                    } else {
                        // Clears the preview first, then sets the bitmap converted from the tapped
                        // drawable.
                        presenter.setPreview(null);
                        Bitmap bitmap;
                        // Context.getDrawable exists only from API 21 (Lollipop), so older devices
                        // go through Resources.getDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            bitmap = ImageUtils.drawableToBitmap(itemView.getContext().getDrawable(resId));
                        } else {
                            bitmap = ImageUtils.drawableToBitmap(itemView.getContext().getResources().getDrawable(resId));
                        }

                        presenter.setPreview(bitmap);
                    }
                }
            }

            /**
             * Used only for position 0. Unlike bind it leaves resId unset, and onClick never reads
             * resId for index 0.
             */
            public void bindBitmap(int index, Bitmap bitmap) {
                itemView.setTag(index);
                imageView.setImageBitmap(bitmap);
                indicator.setSelected(selectedIndex == index);
            }
        }


    }
}
