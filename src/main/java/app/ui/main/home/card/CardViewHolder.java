package app.ui.main.home.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.core.util.ForegroundInfo;
import app.common.core.util.StringCipher;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import app.common.core.util.prefs.AppSettings;
import jalrito.wslo.deassof.Api;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView icon;
    public TextView titleView;

    public CardViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews() {
        container = itemView.findViewById(R.id.a6s);
        icon = itemView.findViewById(R.id.a1k);
        titleView = itemView.findViewById(R.id.ay6);
    }

    public CardViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public CardViewHolder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public CardViewHolder setStyle(boolean transparentIcon, boolean isWeekText) {
        if (transparentIcon) {
            icon.setVisibility(View.GONE);
            // Bold title with an indicator drawable below it
            if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.QINGHOU)) {
                container.setBackgroundResource(R.color.sm);
                titleView.setTextColor(Color.parseColor(StringCipher.decode("")));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.getPaint().setFakeBoldText(true);
                Drawable dot = ContextCompat.getDrawable(Api.getContext(), R.drawable.ah8);
                if (dot != null) {
                    dot.setBounds(0, 0, DisplayUtils.dpToPx(Api.getContext(), 14), DisplayUtils.dpToPx(Api.getContext(), 5));
                    titleView.setCompoundDrawablePadding(5);
                    titleView.setCompoundDrawables(null, null, null, dot);
                }
            } else {
                container.setBackgroundResource(R.color.sm);
                titleView.setTextColor(AppSettings.isAgreementAccepted() ? Color.BLACK : Color.WHITE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                Drawable dot = ContextCompat.getDrawable(Api.getContext(), AppSettings.isAgreementAccepted() ? R.drawable.c5 : R.drawable.c4);
                if (dot != null) {
                    dot.setBounds(0, 0, DisplayUtils.dpToPx(Api.getContext(), 14), DisplayUtils.dpToPx(Api.getContext(), 5));
                    titleView.setCompoundDrawablePadding(5);
                    titleView.setCompoundDrawables(null, null, null, dot);
                }
            }
        } else {
            container.setBackgroundResource(R.color.sm);
            // the colour is a hidden string, blank here: the title keeps its colour
            if (!StringCipher.decode("").isEmpty()) titleView.setTextColor(Color.parseColor(StringCipher.decode("")));
            icon.setVisibility(isWeekText ? View.VISIBLE : View.GONE);
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setCompoundDrawables(null, null, null, null);
        }
        return this;
    }
}
