/*
 * Recycler view holder that shows one MenuItemData as an image. A tap on it runs navigation, a
 * click-listener call, a recommendation record, an analytics event and a final callback, in that
 * order. bind stores the model in item, and the click handler reads it later; while item is null,
 * the deeplink, id and scene key fall back to empty strings. WebP images are loaded with Glide
 * directly, and other formats go through ImageLoader.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.main.base.common.BannerAdapter2.EventLogger;
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;
import app.camera.base.feature.gameplay.ClickThrottle;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.core.view.ImageLoader;

public final class GuideViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public MenuItemData item;


    public GuideViewHolder(View view, Function0<Unit> callback, View.OnClickListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        // If the layout has no such view, imageView stays null: no click handler is set and bind
        // loads nothing.
        this.imageView = (ImageView) view.findViewById(R.id.a1b);
        if (this.imageView != null) {
            this.imageView.setOnClickListener((v) -> {
                onItemClick(this,listener,callback,v);
            });
        }
    }

    public final void bind(MenuItemData model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String mImgUrl = model.getImgUrl();
        // A null image URL returns before item is stored or anything is loaded.
        if (mImgUrl == null) {
            return;
        }
        item = model;
        ImageView imageView = this.imageView;
        if (imageView != null) {
            RequestBuilder request;
            RequestBuilder transformed;
            String url;
            // The suffix checks ignore case, so a URL ending in ".WEBP" or ".gif?format=webp"
            // takes the Glide branch, while one ending in ".png" goes to ImageLoader.
            if (!StringsKt.endsWith(mImgUrl, ".gif?format=webp", true) && !StringsKt.endsWith(mImgUrl, ".webp", true)) {//其他格式
                url = mImgUrl;
                DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
                Intrinsics.checkNotNullExpressionValue(strategy, "ALL");
                // The placeholder and error images use the same drawable, and the
                // DiskCacheStrategy.ALL policy is passed for disk caching.
                ImageLoader.loadIntoView(imageView, url, R.drawable.a4n, R.drawable.a4n, strategy, false, false, 96, (Object) null);
            } else {//webp
                // WebP loads skip the memory cache and keep only the source data on disk; the
                // center crop is applied only when the result is a WebpDrawable.
                request = (RequestBuilder) Glide.with(imageView.getContext()).load(mImgUrl).skipMemoryCache(true);
                DiskCacheStrategy dataStrategy = DiskCacheStrategy.DATA;
                request = (RequestBuilder) request.diskCacheStrategy(dataStrategy);
                transformed = (RequestBuilder) request.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
                request = (RequestBuilder) transformed.placeholder(R.drawable.a4n);
                // The long string is only the message for the null check on the target that Glide
                // returns.
                Intrinsics.checkNotNullExpressionValue(((RequestBuilder) request.error(R.drawable.a4n)).into(imageView),
                        "{\n\n" +
                                "                    Glide.with(imageView.context)\n" +
                                "                        .load(mImgUrl)\n" +
                                "                        .skipMemoryCache(true)\n" +
                                "                        .diskCacheStrategy(DiskCacheStrategy.DATA)\n" +
                                "                        .optionalTransform(\n" +
                                "                            WebpDrawable::class.java,\n" +
                                "                            WebpDrawableTransformation(CenterCrop())\n" +
                                "                        )\n" +
                                "                        .placeholder(R.drawable.a_logo_app_placeholder_icon_gray)\n" +
                                "                        .error(R.drawable.a_logo_app_placeholder_icon_gray)\n" +
                                "                        .into(imageView)\n                }");
            }
        }
    }

    private static void onItemClick(GuideViewHolder holder,View.OnClickListener listener,Function0 callback,View view) {
        String deeplink = "";
        // A throttled tap returns before anything else, so the listener, logging and callback are
        // skipped as well.
        if(!ClickThrottle.allowClick())
        {
            return;
        }

        if(holder.item != null)
        {
            deeplink = holder.item.getDeepLink();
            if(deeplink == null)
            {
                deeplink = "";
            }
        }
        // Navigation happens only for deeplinks the navigator accepts; the listener and the later
        // steps run either way.
        if (DeepLinkNavigator.companion.canHandle(deeplink))
        {
            DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            DeepLinkNavigator.Companion.navigateDefault(navigator, deeplink, context,null, 4, (Object)null);
        }

        if (listener != null) {
            listener.onClick(view);
        }

        // Receives a null id when no item is bound, unlike the logged values below, which use
        // empty strings.
        GamelyPlayManager.INSTANCE.addRecommendId(CameraApp.Companion.getAppContext(),holder.item == null?null:holder.item.getId());
        String itemId;
        if(holder.item==null||(itemId=holder.item.getId())==null)
        {
            itemId="";
        }
        String pageKey;
        // The page key is the same item id; resolveScene compares it against the device id.
        if(holder.item==null||(pageKey=holder.item.getId())==null)
        {
            pageKey="";
        }
        EventLogger.logEvent(
                              "func_rec_guide", 
                              "startup",                            
                              "picture",                            
                                null,
                                  itemId,
                                  null,                                
                                null,
                                null,
                                null,
                                holder.resolveScene(pageKey),
                                  "home_page",                              
                                  null,
                                  null,
                                  null,
                                null,
                                null,
                                null,
                                129512,
                                null
        );
        // The callback runs last, after navigation, the listener and the logged event.
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Returns "scene_store" only when the key equals GamelyPlayManager's device id; any other key
     * gives null.
     */
    public final String resolveScene(String pageKey) {
        return  Intrinsics.areEqual(pageKey, GamelyPlayManager.INSTANCE.getDeviceId()) ? "scene_store" : null;
    }

}
