/*
 * Supplies a fixed horizontal list of tool entries, each with a title string and an icon drawable,
 * shown at a width chosen by the caller. The constructor builds three entries, or four when
 * TextureSet.cutDevelopEnabled is set at that moment. A tap sends a GuideItemEvent carrying the
 * entry to selectionListener, records in GuidePrefs that the guide has been used, and then calls
 * clickCallback.
 */
package app.ui.common.feature.cutout.panel.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.model.preview.event.GuideItemEvent;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.core.feature.ui.contract.ConfigView;
import app.ui.common.feature.cutout.data.TextureSet;
import app.ui.common.feature.storage.prefs.settings.GuidePrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ItemHolder> {
    /**
     * Width in pixels forced onto every inflated item's layout params.
     */
    public int itemWidth;

    public ClickCallback clickCallback;

    public ConfigView selectionListener;

    /**
     * Filled once in the constructor and never changed afterward, so getItemCount is always 3 or
     * 4.
     */
    public List<ProviderResult> items;

    public GuideAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
        items = new ArrayList<>();
        ProviderResult cutout = new ProviderResult(23103);
        // cachedHeight is used here to hold a drawable resource id, which bind sets as the icon.
        cutout.titleRes = R.string.akm;
        cutout.cachedHeight = R.drawable.ai5;
        items.add(cutout);
        ProviderResult spacing = new ProviderResult(23104);
        spacing.titleRes = R.string.ams;
        spacing.cachedHeight = R.drawable.ai6;
        items.add(spacing);
        // The flag is read only at construction; changing it later does not add or remove the
        // entry.
        if (TextureSet.cutDevelopEnabled) {
            ProviderResult display = new ProviderResult(23105);
            display.titleRes = R.string.amb;
            display.cachedHeight = R.drawable.ai8;
            items.add(display);
        }
        ProviderResult qa = new ProviderResult(23107);
        qa.titleRes = R.string.ry;
        qa.cachedHeight = R.drawable.ai9;
        items.add(qa);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GuideAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.yv, parent, false);
        // The cast holds because inflating with the RecyclerView as parent (not attached) yields
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
        params.width = itemWidth;
        root.setLayoutParams(params);
        return new ItemHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull GuideAdapter.ItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setSelectionListener(ConfigView selectionListener) {
        this.selectionListener = selectionListener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView titleView;
        public ImageView icon;
        public ItemHolder(@NonNull View root) {
            super(root);
            titleView = root.findViewById(R.id.b0p);
            icon = root.findViewById(R.id.a03);
            root.setOnClickListener(this);
        }

        public void bind(ProviderResult cutout) {
            titleView.setText(cutout.titleRes);
            icon.setImageResource(cutout.cachedHeight);
            // The tag lets onClick recover the bound entry from the clicked view.
            itemView.setTag(cutout);
        }

        @Override
        public void onClick(View v) {
            selectionListener.onSelected(new GuideItemEvent((ProviderResult) v.getTag()));
            int clickDoneCount = GuidePrefs.getGuideCount(titleView.getContext());
            // 用户已点过功能项，引导不再弹出
            if (clickDoneCount<3) {
                // The count is only raised, never lowered. Reaching 3 hits the limit checked in
                // CutoutGuidePage.maybeShowGuide.
                GuidePrefs.setGuideCount(titleView.getContext(), 3);
            }
            // Runs after the event is sent and the prefs are updated, and is skipped when no
            // callback is set.
            if (clickCallback != null) {
                clickCallback.onClick();
            }
        }
    }

    public interface ClickCallback {
        void onClick();
    }
}
