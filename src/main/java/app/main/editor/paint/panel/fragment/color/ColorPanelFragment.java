/*
 * Builds a paint panel with a color list and a size slider and forwards user choices to a
 * ColorPresenter. setupContent reads a color array resource, keeps its first entry as the default
 * and fills a horizontal RecyclerView. onBind then shows the presenter and sends it a starting
 * size, the default color through setAlpha, and hand mode. Tapping a row moves the selection
 * indicator and sends that row's color through setAlpha. Tab 0 draws in hand mode with the list
 * visible, and the other tab erases with the list hidden.
 */
package app.main.editor.paint.panel.fragment.color;

import android.content.res.Resources;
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
import app.editor.photo.edit.canvas.BrushStroke;
import app.main.editor.paint.panel.presenter.ColorPresenter;
import app.main.tab.entity.TabItem;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;

import java.util.ArrayList;
import java.util.List;

public class ColorPanelFragment extends BasePanelFragment<ColorPresenter> implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {


    public ColorAdapter colorAdapter;
    public SlidingTabLayout tabLayout;
    public RecyclerView recyclerView;
    /**
     * First entry of the color array, read in setupContent; it matches the row the adapter
     * highlights at start, because selectedColor begins at 0.
     */
    public int defaultColor;

    @Override
    public int getPanelHeight(View view) {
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
        // Runs before the presenter calls below because it sets defaultColor; without it setAlpha
        // would receive 0.
        setupContent();
        if (presenter != null) {
            presenter.show();
            presenter.setSize(10);
            presenter.setAlpha(defaultColor);
            // setProgress notifies onProgressChanged when the value changes, which can replace the
            // size of 10 with the mapped size for progress 10.
            seekBar.setProgress(10);
            presenter.setMode(Tools.Mode.HAND);
        }

    }

    public final void setupContent() {
        ArrayList<TabEntity> tabEntityList = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        tabEntityList.add(new TabItem(1, resources.getString(R.string.rr), 0, 0));
        tabEntityList.add(new TabItem(2, resources.getString(R.string.d7), 0, 0));
        tabLayout.setTabData(tabEntityList);
        // The array must hold at least one color, otherwise colors[0] throws
        // ArrayIndexOutOfBoundsException.
        int [] colors = resources.getIntArray(R.array.f);
        defaultColor = colors[0];
        colorAdapter = new ColorAdapter();
        colorAdapter.setPresenter(presenter);
        // Filled before setAdapter, so the first layout already sees every color even though
        // setColors does not notify the adapter.
        colorAdapter.setColors(colors);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(colorAdapter);
        // Tab positions follow the order of tabEntityList; only position 0 selects hand mode, and
        // any other position erases.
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
                // presenter.close runs only after the slide-down animation ends, while confirm
                // acts immediately.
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
     * With integer division and a sizeRange of 60, progress 10 gives 10 * 60 / 100 + 4 = 10, and
     * progress 0 gives 4.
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
     * Its view holders are inner classes and use the adapter's selectedColor and presenter.
     */
    public static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        public List<Integer> items;

        /**
         * Holds the position of the highlighted row, not a color value: bind compares it with the
         * index, and onClick stores the tag here.
         */
        public int selectedColor;
        public ColorPresenter presenter;

        public ColorAdapter() {

        }

        public void setPresenter(ColorPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Reuses one list, clearing it and copying every int, so a second call replaces the colors
         * instead of appending to them.
         */
        public void setColors(int[] colors) {
            if (items == null) {
                items = new ArrayList<Integer>();
            }
            items.clear();
            for (int color: colors) {
                items.add(color);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yw,parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            // Each row gets its position, which doubles as the tag read on click, and its color.
            holder.bind(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
        public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            public ImageView colorView;
            public ImageView indicator;
            public int color;
            public ColorViewHolder(View itemView) {
                super(itemView);

                colorView = (ImageView)itemView.findViewById(R.id.a03);
                indicator = (ImageView)itemView.findViewById(R.id.a01);
                itemView.setOnClickListener(this);
            }

            public void bind(int index, int color) {
                colorView.setBackgroundColor(color);
                itemView.setTag(index);
                // Kept so onClick can send this row's color without looking it up again.
                this.color = color;
                indicator.setSelected(selectedColor == index);

            }

            @Override
            public void onClick(View v) {
                selectedColor = (int)v.getTag();
                // Rebinds all rows so only the tapped one shows the indicator.
                notifyDataSetChanged();
                if (presenter != null) {
                    // Sends the tapped color through setAlpha, the same call onBind uses for the
                    // default color.
                    presenter.setAlpha(color);
                }
            }
        }


    }
}
