/*
 * Common holder type, so the banner adapter can return either ad holders or banner holders.
 */
package app.client.core.ui.home.section.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
