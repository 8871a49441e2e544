/*
 * Loads the category tree. execute builds a JSON body from the request's type, status and count
 * and takes the tree URL from ConfigManager. It then configures the StatReporter created in the
 * constructor and calls its load with the task's callback. The same reporter is reused across
 * calls, so each execute overwrites its parser, page key, hash and cache flag.
 */
package com.lornerex.client.core.data.remote.repository;

import android.content.Context;
import android.util.Log;

import app.studio.core.base.util.Md5Utils;
import com.lornerex.client.core.config.ConfigManager;
import com.lornerex.client.core.data.remote.page.RequestBuilder;
import com.lornerex.client.core.data.remote.page.StatReporter;

import java.util.List;

import kotlin.text.Charsets;

import org.json.JSONException;

public final class CategoryRequest extends BaseTask<CategoryRequest.Request, CategoryRequest.CategoryResult> {
    public final Context context;
    public boolean debug;
    public StatReporter signer;
    public final String tag;

    public CategoryRequest(Context context) {
        this.context = context;
        this.tag = "StoreCategoryRepository";
        this.signer = new StatReporter(context);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void execute(CategoryRequest.Request request) {
        // A null request does nothing, and the callback is not reached.
        if (request != null) {
            String str = null;
            try {
                // A JSONException leaves the body null, and load still runs with it.
                str = RequestBuilder.instance.buildTreeRequest(request.getType(), request.getStatus(), request.getCount());
            } catch (JSONException e) {
            }
            ConfigManager configManager = ConfigManager.getInstance(getContext());
            String classifyTreeUrl = configManager.getClassifyTreeUrl();
            StatReporter statReporter = this.signer;
            if (statReporter != null) {
                statReporter.setParser(getConfig());
            }
            // Cache key: request URL followed by every request parameter
            String str2 = classifyTreeUrl + request.getType() + "_" + request.getStatus() + "_" + request.getCount() + ".3";
            if (this.debug) {
                Log.d(this.tag, "=========rKey=========" + str2);
            }
            StatReporter statReporter2 = this.signer;
            if (statReporter2 != null) {
                statReporter2.setStatPage(str2);
            }
            StatReporter statReporter3 = this.signer;
            if (statReporter3 != null) {
                // The reporter gets the MD5 of the key's UTF-8 bytes as well as the plain key set
                // above.
                byte[] bytes = str2.getBytes(Charsets.UTF_8);
                String md5 = Md5Utils.md5(bytes);
                statReporter3.setMd5(md5);
            }
            StatReporter statReporter4 = this.signer;
            if (statReporter4 != null) {
                statReporter4.setUseCache(request.getEnabled());
            }
            StatReporter statReporter5 = this.signer;
            if (statReporter5 != null) {
                // Runs after every setter, so the reporter holds this request's settings;
                // getCallback throws NullPointerException if no callback was set.
                statReporter5.load(classifyTreeUrl, str, getCallback());
            }
        }
    }

    public static final class Request implements BaseTask.Request {
        public Integer count;
        /**
         * Defaults to true and is passed to setUseCache; the same flag in SignedAltTask.Request
         * defaults to false.
         */
        public boolean enabled = true;
        public Integer status;
        public Integer type;

        public Request(Integer num, Integer num2, Integer num3) {
            this.type = num;
            this.status = num2;
            this.count = num3;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final Integer getType() {
            return this.type;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }

    public static final class CategoryResult implements BaseTask.ResponseData {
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

        public final void setTotal(Integer num) {
        }
    }
}
