/*
 * Loads one page of a classified list from the URL given by ConfigManager's
 * getThirdClassifyListUrl. execute builds a JSON body from page, status, mode, total and code,
 * then configures the PagedDataLoader made in the constructor and calls its load with the task's
 * callback. A ','-separated key is built from the URL and those values. Mode 1 gives the loader
 * the key's MD5 and setFromCache(false), while any other mode gives setFromCache(true). The plain
 * key goes to setRawKey, and because the loader is reused, each call overwrites its settings.
 */
package com.lornerex.client.core.data.remote.repository;

import android.content.Context;

import app.studio.core.base.util.Md5Utils;
import com.lornerex.client.core.config.ConfigManager;
import soldenor.oflfjased.deassof.mimerel.ie.sa.page.PagedDataLoader;
import com.lornerex.client.core.data.remote.page.RequestBuilder;

import java.util.List;

import kotlin.text.Charsets;

public final class SignedPageTask extends BaseTask<SignedPageTask.Request, SignedPageTask.SignedResult> {
    public final Context context;
    public PagedDataLoader loader;

    public SignedPageTask(Context context) {
        this.context = context;
        this.loader = new PagedDataLoader(context);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void execute(SignedPageTask.Request request) {
        // A null request does nothing, and the callback is not reached.
        if (request != null) {
            String str = null;
            try {
                // Any exception here leaves the body null, and load still runs with it.
                str = RequestBuilder.instance.buildPagedRequest(request.getPage(), request.getStatus(), request.getMode(), request.getTotal(), request.getCode());
            } catch (Exception e) {
            }
            ConfigManager configManager = ConfigManager.getInstance(getContext());
            String sb = configManager.getThirdClassifyListUrl();
            PagedDataLoader pagedDataLoader = this.loader;
            if (pagedDataLoader != null) {
                // getConfig returns null when setConfig was never called, and setParser then
                // receives that null.
                pagedDataLoader.setParser(getConfig());
            }
            // Cache key: request URL followed by every request parameter
            StringBuilder sb2 = new StringBuilder();
            sb2.append(sb);
            // Each value is preceded by ',' and null appends "null". For example, URL "U"
            // with page 2, status 0, mode 1, total 20 and code 5 gives "U,2,0,1,20,5".
            sb2.append(',').append(request.getPage());
            sb2.append(',').append(request.getStatus());
            sb2.append(',').append(request.getMode());
            sb2.append(',').append(request.getTotal());
            sb2.append(',').append(request.getCode());
            String sb3 = sb2.toString();
            // Null is checked before intValue, which would throw on a null Integer; the field is
            // public even though the constructor boxes it from an int. In the example above, mode
            // 1 takes the hashing branch, while mode 0 or 2 does not.
            if (request.getMode() == null || request.getMode().intValue() != 1) {
                PagedDataLoader pagedDataLoader2 = this.loader;
                if (pagedDataLoader2 != null) {
                    // No cache key is set here, so a key from an earlier execute stays on the
                    // loader.
                    pagedDataLoader2.setFromCache(true);
                }
            } else {
                PagedDataLoader pagedDataLoader3 = this.loader;
                if (pagedDataLoader3 != null) {
                    byte[] bytes = sb3.getBytes(Charsets.UTF_8);
                    // This is the MD5 of the key's UTF-8 bytes; if page or status is null, it is
                    // hashed as the text "null".
                    pagedDataLoader3.setCacheKey(Md5Utils.md5(bytes));
                }
                PagedDataLoader pagedDataLoader4 = this.loader;
                if (pagedDataLoader4 != null) {
                    pagedDataLoader4.setFromCache(false);
                }
            }
            PagedDataLoader pagedDataLoader5 = this.loader;
            if (pagedDataLoader5 != null) {
                pagedDataLoader5.setUseCache(request.getEnabled());
            }
            PagedDataLoader pagedDataLoader6 = this.loader;
            if (pagedDataLoader6 != null) {
                pagedDataLoader6.setRawKey(sb3);
            }
            PagedDataLoader pagedDataLoader7 = this.loader;
            if (pagedDataLoader7 != null) {
                // Runs after every setter; getCallback throws NullPointerException if no callback
                // was set.
                pagedDataLoader7.load(sb, str, getCallback());
            }
        }
    }

    public static final class Request implements BaseTask.Request {
        public Integer code;
        /**
         * Defaults to false, so setUseCache gets false unless setEnabled(true) has been called.
         */
        public boolean enabled;
        public Integer mode;
        public Integer page;
        public Integer status;
        public Integer total;

        /**
         * Page and status may be null; mode, total and code are boxed from ints and so start
         * non-null.
         */
        public Request(Integer num, Integer num2, int i, int i2, int i3) {
            this.page = num;
            this.status = num2;
            this.mode = Integer.valueOf(i);
            this.total = Integer.valueOf(i2);
            this.code = Integer.valueOf(i3);
        }

        public final Integer getMode() {
            return this.mode;
        }

        public final Integer getTotal() {
            return this.total;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final void setEnabled(boolean z) {
            this.enabled = z;
        }

        public final Integer getPage() {
            return this.page;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getCode() {
            return this.code;
        }
    }

    public static final class SignedResult implements BaseTask.ResponseData {
        public List<?> items;
        public boolean hasMore;

        public final List<?> getItems() {
            return this.items;
        }

        public final void setItems(List<?> list) {
            this.items = list;
        }

        public final void setHasMore(boolean z) {
            this.hasMore = z;
        }

        public final boolean getHasMore() {
            return this.hasMore;
        }

        public final void setPage(Integer num) {
        }

        public final void setSize(Integer num) {
        }

        public final void setTotal(Integer num) {
        }

        public final void setCode(Integer num) {
        }
    }
}
