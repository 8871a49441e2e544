/*
 * StickerEditorFragment shows the photo passed in its "Photo" argument inside a PhotoEditView,
 * with a horizontal sticker picker below it. Choosing a sticker decodes its drawable and adds a
 * new StickerView as a child of the photo view. It also records the view in a lazily created list,
 * and only the newest or last-selected sticker stays in edit mode. getBitmap, for BitmapProvider,
 * draws the view's drawing cache over the captured photo. The fragment must be made through
 * newInstance so that initViews finds the argument.
 */
package dl.editor.sticker.ui;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dl.base.ViewBindingFragment;
import noncommercial.camerax.BitmapProvider;
import dl.idesdo.ioi.StickerEditorFragmentBinding;
import dl.idesdo.ioi.StickerListItemBinding;
import dl.idesdo.sa.Photo;
import dl.editor.sticker.Sticker;
import dl.editor.sticker.StickerList;
import dl.editor.sticker.view.PhotoEditView;
import dl.editor.sticker.view.StickerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StickerEditorFragment extends ViewBindingFragment<StickerEditorFragmentBinding>
        implements BitmapProvider {

    /**
     * Holds newInstance. The static wrapper below forwards to it.
     */
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's factory as StickerEditorFragment.newInstance. */
    public static StickerEditorFragment newInstance(Photo photo) {
        return Companion.newInstance(photo);
    }

    /**
     * Increased before each StickerView is made, so ids start at 1 and are not reused after
     * deletion. For example, the third sticker added gets id 3, even if the first two were
     * removed.
     */
    public int stickerCount;

    /**
     * Created on the first getStickers call as an empty ArrayList from StickerListInitializer. The
     * list then grows and shrinks with addSticker and the delete action.
     */
    public final Lazy<List<StickerView>> stickersDelegate = LazyKt.lazy(StickerListInitializer.INSTANCE);

    public final List<StickerView> getStickers() {
        return stickersDelegate.getValue();
    }

    // Merges the captured photo with the sticker overlay; returns null if that fails.
    @Override
    public Bitmap getBitmap() {
        PhotoEditView image = getBinding().image;
        image.setDrawingCacheEnabled(true);
        // A copy of the view's drawing cache with the sticker views drawn in. It is laid over the
        // captured photo unscaled, at the origin.
        Bitmap originalOverlay = Bitmap.createBitmap(image.getDrawingCache());
        Bitmap result = null;
        try {
            Bitmap captured = image.capture();
            // The merged bitmap takes the captured photo's size, so any part of the overlay
            // outside it is cut off.
            Bitmap merged = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(captured, 0f, 0f, null);
            canvas.drawBitmap(originalOverlay, 0f, 0f, null);
            // Both sources are recycled once drawn to free their pixel memory, because the merged
            // bitmap holds its own copy.
            captured.recycle();
            originalOverlay.recycle();
            result = merged;
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public StickerEditorFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return StickerEditorFragmentBinding.inflate(inflater);
    }

    @Override
    public void initViews(StickerEditorFragmentBinding binding, Bundle savedInstanceState) {
        // The key must match the one used in Companion.newInstance. checkNotNull throws when the
        // argument is absent.
        Photo photo = requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        binding.image.setImage(photo.getUri());

        RecyclerView recyclerView = binding.recyclerView;
        Context context = requireContext();
        List<Sticker> stickerList = StickerList.getStickers(context);
        // Uses the sticker list's size, 20, as the capacity; the 10 applies only when the source
        // is not a Collection.
        ArrayList<CheckedSticker> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickerList, 10));
        for (Sticker sticker : stickerList) {
            // Every row starts unchecked, so no indicator is marked when the editor opens.
            items.add(new CheckedSticker(false, sticker));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // The adapter gets this same items list and this fragment, so a tap calls back into
        // addSticker.
        recyclerView.setAdapter(new StickerAdapter(recyclerView, items, this));
    }

    public final void addSticker(Sticker sticker) {
        stickerCount++;
        StickerView stickerView = new StickerView(getActivity(), stickerCount);
        // If the drawable cannot be decoded, decodeResource returns null and initSticker does
        // nothing.
        initSticker(BitmapFactory.decodeResource(getResources(), sticker.getSampleResourceId()), stickerView);
        getStickers().add(stickerView);
        getBinding().image.addView(stickerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the bitmap and listener, then clears edit mode on every listed sticker before enabling
     * it here. This order leaves the new sticker as the only one in edit mode.
     */
    public final void initSticker(Bitmap bitmap, StickerView stickerView) {
        if (bitmap == null) {
            return;
        }
        stickerView.setBitmap(bitmap);
        setStickerListener(stickerView);
        clearStickerEditModes();
        stickerView.setStickEditMode(true);
    }

    public final void clearStickerEditModes() {
        // On an empty list lastIndex is -1, so the loop does not run.
        int lastIndex = getStickers().size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            getStickers().get(i).setStickEditMode(false);
            // Redraws each view so it loses its edit-mode look at once.
            getStickers().get(i).invalidate();
        }
    }

    // Action 1 deletes the sticker, action 2 selects it for editing.
    public final void setStickerListener(StickerView stickerView) {
        stickerView.setOnStickerListener((stickerId, action, view) -> {
            if (action == 1) {
                // Removes the view from both the photo view and the list, keeping the two in step.
                // Action codes other than 1 and 2 are ignored.
                getBinding().image.removeView(view);
                getStickers().remove(view);
            } else if (action == 2) {
                clearStickerEditModes();
                view.setStickEditMode(true);
            }
        });
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        public final StickerListItemBinding binding;

        public StickerViewHolder(StickerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final StickerListItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Pairs a sticker with the picker's mutable checked flag. Equality and hash code cover both
     * the flag and the sticker. For example, a checked sticker with id 7 hashes to 1 * 31 + 7 =
     * 38, and an unchecked one hashes to 7.
     */
    public static final class CheckedSticker {

        public boolean isChecked;

        public final Sticker sticker;

        public CheckedSticker(boolean isChecked, Sticker sticker) {
            this.isChecked = isChecked;
            this.sticker = sticker;
        }

        public final boolean isChecked() {
            return isChecked;
        }

        public final void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public final Sticker getSticker() {
            return sticker;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CheckedSticker)) {
                return false;
            }
            CheckedSticker checkedSticker = (CheckedSticker) other;
            if (isChecked != checkedSticker.isChecked) {
                return false;
            }
            return Intrinsics.areEqual(sticker, checkedSticker.sticker);
        }

        @Override
        public int hashCode() {
            return (isChecked ? 1 : 0) * 31 + sticker.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + isChecked + ", sticker=" + sticker + ")";
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StickerEditorFragment newInstance(Photo photo) {
            StickerEditorFragment fragment = new StickerEditorFragment();
            // Stores the photo under the "Photo" key that initViews reads back with getParcelable.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }
    }

}
