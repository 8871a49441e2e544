/*
 * Loads a page of a classified list. execute builds a JSON body from five request values, takes
 * the list URL from ConfigManager and builds a '|'-separated key. It then configures the
 * ClassifyListLoader created in the constructor and calls its load with the task's callback. A
 * total of exactly 1 gives the loader an MD5 cache key and setFromCache(false); any other total,
 * including null, gives setFromCache(true) with no new key.
 */
package com.lornerex.client.core.data.remote.repository;

import android.content.Context;

import app.studio.core.base.util.Md5Utils;
import com.lornerex.client.core.config.ConfigManager;
import com.lornerex.client.core.data.remote.page.ClassifyListLoader;
import com.lornerex.client.core.data.remote.page.RequestBuilder;

import java.util.List;

import kotlin.text.Charsets;

public final class SignedAltTask extends BaseTask<SignedAltTask.Request, SignedAltTask.SignedAltResult> {
    public final Context context;
    public ClassifyListLoader loader;

    public SignedAltTask(Context context) {
        this.context = context;
        this.loader = new ClassifyListLoader(context);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void execute(SignedAltTask.Request request) {
        // A null request does nothing, and the callback is not reached.
        if (request != null) {
            String str = null;
            try {
                // Any exception here leaves the body null, and load still runs with it.
                str = RequestBuilder.instance.buildClassifyPageRequest(request.getType(), request.getStatus(), request.getCount(), request.getTotal(), request.getCode());
            } catch (Exception e) {
            }
            ConfigManager configManager = ConfigManager.getInstance(getContext());
            String sb = configManager.getClassifyListUrl();
            // Cache key: request URL followed by every request parameter
            StringBuilder sb2 = new StringBuilder();
            // Values are separated by '|'. For example, URL "U" with type 3, status 0,
            // count 20, total 1 and code 7 gives "U|3|0|20|1|7".
            sb2.append(sb);
            sb2.append('|').append(request.getType());
            sb2.append('|').append(request.getStatus());
            sb2.append('|').append(request.getCount());
            sb2.append('|').append(request.getTotal());
            sb2.append('|').append(request.getCode());
            String sb3 = sb2.toString();
            // Null is checked first because intValue on a null Integer would throw; a total of 1
            // hashes the key, while 0, 2 or null does not.
            if (request.getTotal() == null || request.getTotal().intValue() != 1) {
                ClassifyListLoader categoryRequest2 = this.loader;
                if (categoryRequest2 != null) {
                    // No cache key is set on this path, so the loader keeps whatever key an
                    // earlier execute gave it.
                    categoryRequest2.setFromCache(true);
                }
            } else {
                ClassifyListLoader categoryRequest3 = this.loader;
                if (categoryRequest3 != null) {
                    byte[] bytes = sb3.getBytes(Charsets.UTF_8);
                    // The cache key is the MD5 of the key's UTF-8 bytes, so the same URL and five
                    // values give the same cache key.
                    categoryRequest3.setCacheKey(Md5Utils.md5(bytes));
                }
                ClassifyListLoader categoryRequest4 = this.loader;
                if (categoryRequest4 != null) {
                    categoryRequest4.setFromCache(false);
                }
            }
            ClassifyListLoader categoryRequest5 = this.loader;
            if (categoryRequest5 != null) {
                categoryRequest5.setUseCache(request.getEnabled());
            }
            ClassifyListLoader categoryRequest6 = this.loader;
            if (categoryRequest6 != null) {
                categoryRequest6.setParser(getConfig());
            }
            ClassifyListLoader categoryRequest7 = this.loader;
            if (categoryRequest7 != null) {
                // setUrl receives the full key string, while load below receives only the bare
                // list URL.
                categoryRequest7.setUrl(sb3);
            }
            ClassifyListLoader categoryRequest8 = this.loader;
            if (categoryRequest8 != null) {
                categoryRequest8.setVisible(request.getVisible());
            }
            ClassifyListLoader categoryRequest9 = this.loader;
            if (categoryRequest9 != null) {
                // Called last, so every setter above has already applied; getCallback throws
                // NullPointerException if no callback was set.
                categoryRequest9.load(sb, str, getCallback());
            }
        }
    }

    public static final class Request implements BaseTask.Request {
        public Integer code;
        public Integer count;
        /**
         * Defaults to false, so setUseCache receives false unless setEnabled(true) has been
         * called.
         */
        public boolean enabled;
        public Integer status;
        public Integer total;
        public Integer type;
        /**
         * Defaults to true and is handed to the loader through setVisible.
         */
        public boolean visible = true;

        /**
         * The arguments, in order, are type, status, count, total and code; boxing the ints makes
         * every field non-null until it is reassigned.
         */
        public Request(int i, int i2, int i3, int i4, int i5) {
            Integer valueOf2 = Integer.valueOf(i2);
            Integer valueOf3 = Integer.valueOf(i3);
            this.type = Integer.valueOf(i);
            this.status = valueOf2;
            this.count = valueOf3;
            this.total = Integer.valueOf(i4);
            this.code = Integer.valueOf(i5);
        }

        public final Integer getType() {
            return this.type;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final Integer getTotal() {
            return this.total;
        }

        public final Integer getCode() {
            return this.code;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final void setEnabled(boolean z) {
            this.enabled = z;
        }

        public final boolean getVisible() {
            return this.visible;
        }

        public final void setVisible(boolean z) {
            this.visible = z;
        }
    }

    public static final class SignedAltResult implements BaseTask.ResponseData {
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

        public final void setCode(Integer num) {
        }

        public final void setMessage(String str) {
        }

        public final void setTimestamp(String str) {
        }

        public final void setSignature(String str) {
        }

        public final void setTotal(Integer num) {
        }

        public final void setCount(Integer num) {
        }

        public final void setAppId(String str) {
        }
    }
}
