package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalrito.wslo.deassof.Api;

import com.app.module.wallpaper.main.Colors;
import app.feature.home.tabs.wallpaper.DrawableIds;
import com.app.module.wallpaper.main.Ids;
import shared.common.core.util.DisplayUtils;

public class TabViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout tabLayout;
    public TextView descView;

    public TabViewHolder(View itemView) {
        super(itemView);
        setupWidth();
    }

    public void setupWidth() {
        tabLayout = itemView.findViewById(Ids.ll_classify_tab);
        // Each tab takes 1/6.5 of the screen width minus a 16dp margin.
        float unitW = (DisplayUtils.getScreenWidth(tabLayout.getContext()) - DisplayUtils.dpToPx(tabLayout.getContext(), 16.0F))/(6.5f);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        params.width = (int)unitW;
        tabLayout.setLayoutParams(params);
        descView = itemView.findViewById(Ids.tv_desc);
    }

    public TabViewHolder setLabel(final String label) {
        if (!TextUtils.isEmpty(label)) {
            descView.setText(label);
        }
        return this;
    }

    public TabViewHolder setTabSelected(boolean selected) {
        if (selected) {
            tabLayout.setBackgroundResource(DrawableIds.bg_tab_classify_selected);
            descView.setTextColor(Api.getContext().getResources().getColor(Colors.colorPrimary));
        } else {
            tabLayout.setBackgroundResource(DrawableIds.bg_tab_classify_unselected);
            descView.setTextColor(Api.getContext().getResources().getColor(Colors.color_1C190E));
        }
        return this;
    }

    public TabViewHolder setClickListener(View.OnClickListener clickListener) {
        itemView.setOnClickListener(clickListener);
        return this;
    }


    public TabViewHolder setStaticTabSelected(boolean selected) {
        if (selected) {
            tabLayout.setBackgroundResource(DrawableIds.bg_static_wallpaper_tab_classify_selected);
            descView.setTextColor(Api.getContext().getResources().getColor(Colors.color_FF53B5));
        } else {
            tabLayout.setBackgroundResource(DrawableIds.bg_tab_classify_unselected);
            descView.setTextColor(Api.getContext().getResources().getColor(Colors.color_757575));
        }
        return this;
    }

}
