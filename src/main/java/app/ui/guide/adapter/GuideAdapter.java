/*
 * Shows a list of guide pages in a RecyclerView, one page per LottieSource. onBindViewHolder only
 * stores the source and its position in the holder. The image, title and description are filled in
 * later, when the holder's view is attached to the window. When the view is detached, the holder
 * cancels any animation on its Lottie view and drops that view's listeners. Debug logging is
 * controlled by the constant DEBUG, which is false here, so every log call is skipped.
 */
package app.ui.guide.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;

import app.ui.guide.model.LottieSource;

import java.util.List;

import renriria.DelayedLottieView;

public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    public static final boolean DEBUG = false;

    /**
     * Passed to each holder's onAttached. It starts at 0 and changes only through
     * setCurrentPosition.
     */
    public int currentPosition;

    /**
     * The adapter keeps the list reference it was given, not a copy. getItemCount and
     * onBindViewHolder read the caller's list directly.
     */
    public final List<LottieSource> lottieList;

    public static final class GuideViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bind and dereferenced in onAttached, so bind must run before attach. RecyclerView
         * binds a holder before attaching its view.
         */
        public LottieSource mLottieSource;
        public int mPos;
        public final ImageView imgBg;
        public final DelayedLottieView lottieView;
        public final TextView title;
        public final TextView desc;

        public GuideViewHolder(View view) {
            super(view);
            // findViewById returns null when the inflated layout lacks an id, which is why each
            // view is null-checked before use.
            lottieView = view.findViewById(R.id.a9a);
            imgBg = view.findViewById(R.id.qw);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.lu);
        }

        public final void bind(LottieSource lottieSource, int pos) {
            if (isDebug()) Log.e("NewGA->", Intrinsics.stringPlus("bindData: pos = ", Integer.valueOf(pos)));
            mLottieSource = lottieSource;
            mPos = pos;
        }

        /**
         * Reads the bound source's drawable, title and description ids and applies them. It
         * returns the bound position so the adapter can log it.
         */
        public final int onAttached(int currentPos) {
            // the animation stays hidden, the static image is shown instead
            if (lottieView != null) lottieView.setVisibility(View.GONE);

            if (imgBg != null) {
                imgBg.setVisibility(View.VISIBLE);
                imgBg.setImageResource(mLottieSource.getFixedRes());
            }

            if (title != null) {
                title.setText(Api.getContext().getString(mLottieSource.getTitleRes()));
            }

            if (desc != null) {
                desc.setText(Api.getContext().getString(mLottieSource.getDescRes()));
            }

            return mPos;
        }

        /**
         * Stops the Lottie view's animation and removes its listeners, so a recycled holder keeps
         * no callbacks from its previous page. Returns the bound position for logging.
         */
        public final int onDetached() {
            if (isDebug()) Log.e("NewGA->", Intrinsics.stringPlus("detachAndCancel: ", Integer.valueOf(mPos)));
            if (lottieView != null) lottieView.cancelAnimation();
            if (lottieView != null) lottieView.removeAllAnimatorListeners();

            return mPos;
        }

    }

    public GuideAdapter(List<LottieSource> lottieList) {
        this.lottieList = lottieList;
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(
                    R.layout.a9b,
                    parent,
                    false
                    );
        return new GuideViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GuideViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Content is set on every attach, not only on bind. A page scrolled off and back gets its
        // image and texts set again.
        int pos = holder.onAttached(currentPosition);
        if (GuideAdapter.isDebug()) Log.e("NewGA->", Intrinsics.stringPlus("onViewAttachedToWindow: pos = ", Integer.valueOf(pos)));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GuideViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.onDetached();
        if (GuideAdapter.isDebug()) Log.e("NewGA->", Intrinsics.stringPlus("onViewDetachedFromWindow: pos = ", Integer.valueOf(pos)));
    }

    public final void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        if (GuideAdapter.isDebug()) Log.e("NewGA->", Intrinsics.stringPlus("onBindViewHolder: position ", Integer.valueOf(position)));
        // RecyclerView only passes positions below getItemCount(), so this index stays within the
        // list.
        final LottieSource lottieSource = lottieList.get(position);
        holder.bind(lottieSource, position);
    }

    @Override
    public int getItemCount() {
        return lottieList.size();
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

}
