/*
 * Feeds a ViewPager with zoomable images loaded from file paths. setImagePaths and clearImages
 * replace the data and notify the pager. instantiateItem inflates a page, wires the tap listener
 * and starts an asynchronous Glide load, which hides the page's progress view when the bitmap
 * arrives. destroyItem releases the zoom view's resources and removes the page.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

import renriria.ZoomImageView;

/**
 * 图片详情页滑动适配器
 */

public class PhotoPagerAdapter extends PagerAdapter {

    public Context context = null;

    /**
     * Holds the caller's list reference directly; null means zero pages.
     */
    public List<String> imagePaths;

    public ZoomImageView.TapListener listener = null;

    /**
     * The listener is taken from the context only when the context implements
     * ZoomImageView.TapListener; otherwise pages get a null listener.
     */
    public PhotoPagerAdapter(Context context) {
        this.context = context;
        if (context instanceof ZoomImageView.TapListener) {
            listener = (ZoomImageView.TapListener) context;
        }
    }

    public void clearImages() {
        if (imagePaths != null) {
            // This clears the same list object that was passed to setImagePaths, so the caller's
            // list is emptied too.
            imagePaths.clear();
            imagePaths = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by the root view that instantiateItem returns.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ZoomImageView) {
            ZoomImageView imageView = (ZoomImageView) object;
            imageView.releaseResources();
            imageView.setListener(null);
            container.removeView(imageView);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    /**
     * Replaces the list and notifies. Because getItemPosition reports POSITION_NONE, every
     * existing page is destroyed and recreated.
     */
    public void setImagePaths(List<String> imagePaths, int selectedPosition) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(com.solvidor.xprojects.R.layout.a21, container, false);
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(view);
        ZoomImageView imageView = (ZoomImageView) view.findViewById(com.solvidor.xprojects.R.id.ae6);
        View load = view.findViewById(com.solvidor.xprojects.R.id.a8v);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setZoomEnabled(true);
        imageView.setListener(listener);
        loadImage(imageView, position, load);
        imageView.setVisibility(View.VISIBLE);
        return view;
    }

    public final void loadImage(final ZoomImageView imageView, final int position, final View progressView) {
        // position must index into imagePaths; the pager keeps it within getCount.
        final String path = imagePaths.get(position);
        File sourceFile = new File(path);
        // The file's modification time is the cache signature, so a file rewritten on disk gets a
        // new key and is reloaded. A missing file gives 0. Disk caching is off, so only the memory
        // cache can reuse a result.
        final String identify = String.valueOf(sourceFile.lastModified());
        progressView.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().signature(new ObjectKey(identify)).diskCacheStrategy(DiskCacheStrategy.NONE);
        // The application context ties the load to the app's lifecycle rather than to an
        // activity's.
        Glide.with(context.getApplicationContext()).asBitmap().load(sourceFile).priority(Priority.IMMEDIATE).apply(options).fitCenter().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPhotoBitmap(resource);
                // The position is stored both as the plain tag and under the image view's id key,
                // so either lookup finds it.
                imageView.setTag(position);
                imageView.setTag(com.solvidor.xprojects.R.id.ae6, position);
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged()之后页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
