/*
 * Looks up the ad view and an image view once, at construction, so the adapter can bind the ad and
 * hide the image without repeating the lookups.
 */
package app.client.core.ui.home.section.banner;

import android.view.View;
import android.widget.ImageView;

import com.solvidor.xprojects.R;

import renriria.PopAdView;

public final class PopAdViewHolder extends BaseViewHolder {
    public final ImageView imageView;
    public final PopAdView popAdView;

    public PopAdViewHolder(View view) {
        super(view);
        this.popAdView = (PopAdView) view.findViewById(R.id.dx);
        this.imageView = (ImageView) view.findViewById(R.id.z8);
    }

    public final PopAdView getPopAdView() {
        return this.popAdView;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }
}
