/*
 * Keeps the filter catalogue in static maps shared through the singleton. Server JSON (types 1 and
 * 16) and the bundled filter.json (type 10000) both pass through parseAndStore, which fills
 * per-type maps keyed by category name and category groups keyed by id. getOrLoadFilters,
 * refreshFilters and the id lookups choose between three sources: the in-memory maps, the response
 * cached in an internal file (with its fetch time in shared preferences), or a fresh POST.
 * bindLocalFiles then records which filters already sit unpacked in the download directory.
 * downloadFilter fetches a filter's 7z archive and extractArchive unpacks it, while
 * loadLocalFilters unpacks the bundled archives; the create methods turn a filter that has a local
 * file into a LutFilter.
 */
package app.editor.core.media.effect.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import app.client.base.core.config.FeatureFlags;
import app.media.image.effect.render.filter.FilterInfo;
import app.media.image.effect.render.filter.LutFilter;
import jalrito.wslo.deassof.Api;
import app.photo.editor.feature.ie.download.StorePaths;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;
import sdk.core.common.network.api.LoadException;
import membership.client.core.service.network.HttpClient;
import app.base.core.common.res.Drawables;
import camera.app.base.common.host.HostConfig;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.media.image.effect.render.filter.base.BaseFilter;
import app.media.image.effect.render.filter.FilterGroup;

import bolts.Task;

import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads, caches and resolves filters. Filter types: 1 = regular filters, 16 = camera filters,
 * 10000 = filters bundled in the assets.
 */
public final class FilterManager {
   public static final FilterManager INSTANCE = new FilterManager();
   /**
    * Lifetime of a fetched catalogue: the flag value counts hours, multiplied by 3600000 ms per
    * hour, so a flag of 2 gives 7200000 ms. Every expiry and freshness check below compares the
    * current time minus the stored fetch time against this.
    */
   public static final int CACHE_TTL_MS = FeatureFlags.getPositiveIntValue(1) * 3600000;
   /**
    * Built on first use and then shared. The same instance goes into the "Original" entry of both
    * server maps and is the fallback of pickRandomFilter.
    */
   public static final Lazy<FilterInfo> originalFilter$delegate = LazyKt.lazy(FilterManager::originalFilter_delegate$lambda$0);
   /**
    * Type 1 filters keyed by category name. Insertion order is kept, so "Original" comes first and
    * the categories follow in response order; a repeated category name replaces the earlier list.
    */
   public static final LinkedHashMap<String, List<FilterInfo>> filterMap = new LinkedHashMap<>();
   /**
    * Type 16 filters keyed by category name. Unlike the other maps this one gives no iteration
    * order.
    */
   public static final ConcurrentHashMap<String, List<FilterInfo>> cameraFilterMap = new ConcurrentHashMap<>();
   /**
    * Filters parsed from the bundled filter.json (type 10000); it is filled by loadLocalFilters
    * and is not cleared before being refilled.
    */
   public static final LinkedHashMap<String, List<FilterInfo>> filterLocalMap = new LinkedHashMap<>();
   /**
    * Only filters registered through markDownloaded; the lookups by id do not fill it.
    */
   public static final SparseArray<FilterInfo> filterById = new SparseArray<>();
   /**
    * Category groups of camera filters keyed by classifyId. parseAndStore clears it before each
    * rebuild, so it reflects the latest parsed response only.
    */
   public static final LinkedHashMap<Integer, FilterGroup> cameraClassifyMap = new LinkedHashMap<>();
   public static final LinkedHashMap<Integer, FilterGroup> classifyMap = new LinkedHashMap<>();
   /**
    * Private preferences holding the last fetch time of the type 1 and type 16 catalogues.
    */
   public static final Lazy<SharedPreferences> prefs$delegate = LazyKt.lazy(FilterManager::prefs_delegate$lambda$1);
   /** The filter the camera preview draws; null while the original is in use. */
   public FilterInfo currentFilter;

   private FilterManager() {
   }

   public final FilterInfo getCurrentFilter() {
      return currentFilter;
   }

   public final FilterInfo originalFilter() {
      return originalFilter$delegate.getValue();
   }

   public final SharedPreferences prefs() {
      return prefs$delegate.getValue();
   }

   /**
    * Folder a filter unpacks into: the download directory plus the url's file name without
    * extension. For "a/b/pack.7z" this gives "<dir>/pack".
    */
   public final String buildFilterPath(String url) {
      return getDownloadDir() + File.separator + this.extractFileName(url);
   }

   /**
    * Archive path next to the filter folder; downloadFilter deletes it before a new download.
    */
   public final String archivePathOf(String url) {
      return this.buildFilterPath(url) + ".7z";
   }

   /**
    * Takes the text between the last "/" and the last "." of the url, so "a/b/pack.7z" yields
    * "pack". A blank url comes back unchanged. A url with no dot, or whose last dot comes before
    * its last slash, makes substring throw StringIndexOutOfBoundsException.
    */
   public final String extractFileName(String url) {
      if (!StringsKt.isBlank(url)) {
         String source = url;
         url = url.substring(kotlin.text.StringsKt.lastIndexOf(source, "/", kotlin.text.StringsKt.getLastIndex(source), false) + 1,
                 kotlin.text.StringsKt.lastIndexOf(source, ".", kotlin.text.StringsKt.getLastIndex(source), false));
      }
      return url;
   }

   public final String getDownloadDir() {
      // 200000 is the store item type of filters
      return StorePaths.getTypeDir(Api.getContext(), 200000);
   }

   public final void removeFilterById(int fid) {
      if (filterById.indexOfKey(fid) >= 0) {
         filterById.remove(fid);
      }

   }

   /**
    * Returns the stored raw response for type 1 or 16, or null for any other type, which callers
    * treat like an empty cache.
    */
   public final String readCachedJson(int filterType) {
      return filterType != 1 ? (filterType != 16 ? null : StorageUtils.readInternalFile(Api.getContext(), "filter_camera_cache", 10485760L)) : StorageUtils.readInternalFile(Api.getContext(), "filter_cache", 10485760L);
   }

   /**
    * Returns -1 for types without a cache, which getOrLoadFilters uses to return an empty map at
    * once. It returns 0 when no fetch was recorded, so the first call for type 1 or 16 counts as
    * expired.
    */
   public final long getLastFetchTime(int filterType) {
      return filterType != 1 ? (filterType != 16 ? -1L : this.prefs().getLong("get_camera_filter_data_time", 0L)) : this.prefs().getLong("get_filter_data_time", 0L);
   }

   /**
    * For types 1 and 16, true once the TTL has elapsed since lastFetchTime, e.g. fetched at 0 with
    * a 3600000 TTL is expired from 3600000 on. Any other type never expires.
    */
   public final boolean isExpired(int filterType, long lastFetchTime) {
      return filterType != 1 ? (filterType != 16 ? false : System.currentTimeMillis() - lastFetchTime >= CACHE_TTL_MS) : System.currentTimeMillis() - lastFetchTime >= CACHE_TTL_MS;
   }

   /**
    * Any type other than 1 and 16 reports true, so prefetchFilters stops for it after starting the
    * asset load.
    */
   public final boolean hasFilters(int filterType) {
      return filterType != 1 ? (filterType != 16 || !cameraFilterMap.isEmpty()) : !filterMap.isEmpty();
   }

   /**
    * Puts the shared original filter under "Original". After handleFilterResponse clears
    * filterMap, this makes it the first entry; types other than 1 and 16 get no such entry.
    */
   public final void putOriginalFilter(int filterType) {
      switch(filterType) {
      case 1:
         filterMap.put("Original", Collections.singletonList(this.originalFilter()));
         break;
      case 16:
         cameraFilterMap.put("Original", Collections.singletonList(this.originalFilter()));
         break;
      default:
      }

   }

   /**
    * Stores one category's filters under its name for the given type; unknown types are dropped.
    */
   public final void putFilterList(int filterType, String name, ArrayList<FilterInfo> items) {
      switch(filterType) {
      case 1:
         filterMap.put(name, items);
         break;
      case 16:
         cameraFilterMap.put(name, items);
         break;
      case 10000:
         filterLocalMap.put(name, items);
         break;
      default:
      }

   }

   /**
    * For each filter, sets localPath to the absolute path of "filter" only when both "filter" and
    * "filter_info.json" exist in the folder derived from its url; otherwise localPath is reset to
    * null. A null url is treated as "", which points at the download directory itself.
    */
   public final void bindLocalFiles(Map<String, ? extends List<? extends FilterInfo>> sourceMap) {
      if (!sourceMap.isEmpty()) {
         for (String key : sourceMap.keySet()) {
            List<? extends FilterInfo> list = sourceMap.get(key);
            if (list == null) {
               continue;
            }

            for (FilterInfo info : list) {
               String url = info.url;
               if (url == null) {
                  url = "";
               }

               String filterFile = INSTANCE.buildFilterPath(url);
               File infoFile = new File(filterFile, "filter_info.json");
               File localFile = new File(filterFile, "filter");
               // Both files are required, since bindFiles reads the info file and the renderers
               // need the filter file.
               String localPath = infoFile.exists() && localFile.exists() ? localFile.getAbsolutePath() : null;
               info.localPath = localPath;
               if (localPath != null) {
                  info.bindFiles(infoFile);
               }
            }
         }
      }

   }

   /**
    * Refreshes local paths of the whole type 1 or type 16 catalogue; other types are left as they
    * are.
    */
   public final void resolvePathsFor(int filterType) {
      switch(filterType) {
      case 1:
         this.bindLocalFiles(filterMap);
         break;
      case 16:
         this.bindLocalFiles(cameraFilterMap);
         break;
      default:
      }

   }

   /**
    * Returns the live shared map for types 1 and 16, so callers see later reloads; any other type
    * gets a new empty map.
    */
   public final Map<String, List<FilterInfo>> getFilterMapFor(int filterType) {
      return filterType != 1 ? (filterType != 16 ? new LinkedHashMap<>() : cameraFilterMap) : filterMap;
   }

   /**
    * Writes the response as text and stamps the current time, which restarts the TTL for that
    * type.
    */
   public final void cacheRawResponse(int filterType, Object raw) {
      switch(filterType) {
      case 1:
         StorageUtils.writeInternalFile(Api.getContext(), raw.toString(), "filter_cache");
         this.prefs().edit().putLong("get_filter_data_time", System.currentTimeMillis()).apply();
         break;
      case 16:
         StorageUtils.writeInternalFile(Api.getContext(), raw.toString(), "filter_camera_cache");
         this.prefs().edit().putLong("get_camera_filter_data_time", System.currentTimeMillis()).apply();
         break;
      default:
      }

   }

   /**
    * Turns a response of the form {"classifyList":[{classifyId, classifyName, ...,
    * filters:[...]}]} into category groups and per-category filter lists. Anything that is not a
    * JSONObject is ignored without error. JSON errors are rethrown unchecked through sneakyThrow.
    */
   public final void parseAndStore(Object response, int filterType, boolean cacheIfNonEmpty) {
      try {
         if (response instanceof JSONObject) {
            // Added before checking classifyList, so even a response without categories leaves the
            // "Original" entry in place.
            this.putOriginalFilter(filterType);
            JSONArray classifyList = ((JSONObject)response).optJSONArray("classifyList");
            // Returning here leaves the previous category groups untouched, because they are only
            // cleared below.
            if (classifyList == null) {
               return;
            }

            int classifyCount = classifyList.length();
            switch(filterType) {
            case 1:
               // Type 10000 has no group map, so bundled filters produce lists but no FilterGroup
               // entries.
               classifyMap.clear();
               break;
            case 16:
               cameraClassifyMap.clear();
               break;
            default:
            }

            for(int classifyIndex = 0; classifyIndex < classifyCount; ++classifyIndex) {
               JSONObject objClassify = classifyList.getJSONObject(classifyIndex);
               int classifyId = objClassify.optInt("classifyId");
               String classifyName = objClassify.optString("classifyName");
               // Missing keys fall back to "", so a category with no name is stored under the
               // empty key and later nameless categories replace it.
               if (classifyName == null) {
                  classifyName = "";
               }

               String classifyDesc = objClassify.optString("classifyDesc");
               if (classifyDesc == null) {
                  classifyDesc = "";
               }

               String classifyIcon = objClassify.optString("classifyIcon");
               if (classifyIcon == null) {
                  classifyIcon = "";
               }

               String classifyBanner = objClassify.optString("classifyBanner");
               if (classifyBanner == null) {
                  classifyBanner = "";
               }

               JSONArray filterArray = objClassify.optJSONArray("filters");
               // A category without a "filters" array yields an empty list and a group with count
               // 0, so getJSONObject is never called on a null array.
               int filterCount = filterArray != null ? filterArray.length() : 0;
               ArrayList<FilterInfo> filters = new ArrayList<>();

               for(int filterIndex = 0; filterIndex < filterCount; ++filterIndex) {
                  JSONObject jsonObject = filterArray != null ? filterArray.getJSONObject(filterIndex) : null;
                  filters.add(new FilterInfo(jsonObject, classifyId, classifyName));
               }

               switch(filterType) {
               case 1:
                  classifyMap.put(classifyId, new FilterGroup(classifyId, classifyName, classifyDesc, classifyIcon, classifyBanner, filters.size()));
                  break;
               case 16:
                  cameraClassifyMap.put(classifyId, new FilterGroup(classifyId, classifyName, classifyDesc, classifyIcon, classifyBanner, filters.size()));
                  break;
               default:
               }

               // Called for every category, including empty ones, so every parsed category name
               // appears as a key.
               INSTANCE.putFilterList(filterType, classifyName, filters);
            }

            // Only a server response that produced at least one category is written to disk. Loads
            // from the cache pass false, so they never rewrite it or reset its timestamp.
            if (classifyCount > 0 && cacheIfNonEmpty) {
               this.cacheRawResponse(filterType, response);
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws; the throw statement only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Clears the type's filter lists before parsing, so categories missing from the new response
    * disappear; category groups are replaced inside parseAndStore.
    */
   public final void handleFilterResponse(int filterType, Object response) {
      switch(filterType) {
      case 1:
         filterMap.clear();
         break;
      case 16:
         cameraFilterMap.clear();
         break;
      default:
      }

      this.parseAndStore(response, filterType, true);
   }

   /** Falls back to the cached response; throws when there is none. */
   public final void ensureLoaded(int filterType) {
      try {
         // Does nothing when the type already has filters. Otherwise a missing or blank cache
         // raises LoadException("no net") to the caller.
         if (!this.hasFilters(filterType)) {
            String cached = this.readCachedJson(filterType);
            if (cached == null || StringsKt.isBlank(cached)) {
               throw new LoadException("no net");
            }

            this.parseAndStore(new JSONObject(cached), filterType, false);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * POSTs {"type": filterType} to the filter host. On success the response replaces the maps and
    * is cached. On LoadException the cached copy is used instead, and that path throws again when
    * there is no cache.
    */
   public final void fetchFromServer(int filterType) {
      String url = HostConfig.getFilterHost() + "cut/v3/filter/list";

      try {
         // The first lambda fills the request body and the second receives the parsed response;
         // JSONException from put is rethrown unchecked.
         HttpClient.postJsonChecked(url, request -> {
            try {
               ((JSONObject)request).put("type", filterType);
            } catch (JSONException e) {
               throw sneakyThrow(e);
            }
            return Unit.INSTANCE;
         }, response -> {
            INSTANCE.handleFilterResponse(filterType, response);
            return Unit.INSTANCE;
         });
      } catch (LoadException e) {
         this.ensureLoaded(filterType);
      }

   }

   /**
    * Chooses the source from the stored fetch time. For example, with a 3600000 TTL and a fetch
    * 1000000 ms ago, an empty map is reloaded from the cached file and a filled map is kept;
    * 4000000 ms ago triggers a network fetch. Local paths are then refreshed and the live map
    * returned.
    */
   public final Map<String, List<FilterInfo>> getOrLoadFilters(int filterType) {
      try {
         long lastFetch = this.getLastFetchTime(filterType);
         // Only types other than 1 and 16 reach this, and they get a new empty HashMap.
         if (lastFetch == -1L) {
            return new HashMap<>();
         }

         // True only when the map is empty and the cache is still within the TTL. A missing or
         // blank cached file is skipped quietly here, unlike ensureLoaded.
         if (this.isCacheStale(filterType, lastFetch)) {
            String cached = this.readCachedJson(filterType);
            if (cached != null && !StringsKt.isBlank(cached)) {
               this.parseAndStore(new JSONObject(cached), filterType, false);
            }
         } else if (this.isExpired(filterType, lastFetch)) {
            // Expired data is fetched again even when the map still holds filters; a failed fetch
            // falls back to them or to the cache.
            this.fetchFromServer(filterType);
         }

         this.resolvePathsFor(filterType);
         return this.getFilterMapFor(filterType);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * For types 1 and 16, true when nothing is in memory but the disk copy is younger than the TTL;
    * other types give false.
    */
   public final boolean isCacheStale(int filterType, long lastFetchTime) {
      return filterType != 1 ? (filterType != 16 ? false : cameraFilterMap.isEmpty() && System.currentTimeMillis() - lastFetchTime < CACHE_TTL_MS) : filterMap.isEmpty() && System.currentTimeMillis() - lastFetchTime < CACHE_TTL_MS;
   }

   /**
    * Always goes to the network first, so it can throw LoadException when both the request and the
    * cache fail.
    */
   public final Map<String, List<FilterInfo>> refreshFilters(int filterType) {
      this.fetchFromServer(filterType);
      this.resolvePathsFor(filterType);
      return this.getFilterMapFor(filterType);
   }

   /**
    * Refetches type 1 when forced, when no groups are loaded, or when the TTL has elapsed. A copy
    * is returned, so callers cannot change the shared groups.
    */
   public final LinkedHashMap<Integer, FilterGroup> getClassifies(boolean forceRefresh) {
      long lastFetch = this.getLastFetchTime(1);
      if (forceRefresh || classifyMap.isEmpty() || this.isExpired(1, lastFetch)) {
         this.refreshFilters(1);
      }

      return new LinkedHashMap<>(classifyMap);
   }

   /**
    * Loads type 16 only when no camera groups exist, going through the TTL rules of
    * getOrLoadFilters, then returns a copy.
    */
   public final LinkedHashMap<Integer, FilterGroup> getCameraClassifies() {
      if (cameraClassifyMap.isEmpty()) {
         this.getOrLoadFilters(16);
      }

      return new LinkedHashMap<>(cameraClassifyMap);
   }

   public final Map<String, List<FilterInfo>> getLocalFilterMap() {
      return filterLocalMap;
   }

   /**
    * Starts the bundled-asset load on a background thread each time, then loads the catalogue in
    * the caller's thread if it is empty. Only if that yields nothing does it schedule a network
    * fetch in the background. Any Exception stops the sequence without being reported.
    */
   public final void prefetchFilters(int filterType) {
      try {
         Task.callInBackground(FilterManager::loadAssetFilters);
         if (this.hasFilters(filterType)) {
            return;
         }

         Map<String, List<FilterInfo>> map = this.getOrLoadFilters(filterType);
         if (map != null && !map.isEmpty()) {
            return;
         }

         // Last resort after memory and cache gave nothing; it runs in the background, so this
         // method returns before the fetch ends.
         Task.callInBackground(() -> prefetchFilters$lambda$20(filterType));
      } catch (Exception e) {
      }

   }

   /**
    * Same request as fetchFromServer, but a LoadException is dropped instead of falling back to
    * the cache.
    */
   public static final Unit prefetchFilters$lambda$20(int type) {
      String url = HostConfig.getFilterHost() + "cut/v3/filter/list";

      try {
         HttpClient.postJsonChecked(url, request -> {
            try {
               ((JSONObject)request).put("type", type);
            } catch (JSONException e) {
               throw sneakyThrow(e);
            }
            return Unit.INSTANCE;
         }, response -> {
            INSTANCE.handleFilterResponse(type, response);
            return Unit.INSTANCE;
         });
      } catch (LoadException e) {
      }

      return Unit.INSTANCE;
   }

   /**
    * Looks the id up in the type 1 catalogue and builds a LutFilter only for a filter with
    * loadState 1 and a non-blank local path. The original filter (id 200070) and unknown ids give
    * null.
    */
   public final LutFilter createTaskById(Context context, int id) {
      FilterInfo filter = this.findFilterById(id);
      // 200070 is the id of the built-in original filter
      if (filter != null && filter.id != 200070 && filter.loadState == 1) {
         String localPath = filter.localPath;
         if (localPath != null && !StringsKt.isBlank(localPath)) {
            return new LutFilter(context, filter);
         }
      }

      return null;
   }

   /**
    * Same rules as createTaskById for a filter the caller already holds; null input gives null.
    */
   public final LutFilter createTaskForFilter(Context context, FilterInfo filter) {
      if (filter != null && filter.id != 200070 && filter.loadState == 1) {
         String localPath = filter.localPath;
         if (localPath != null && !StringsKt.isBlank(localPath)) {
            return new LutFilter(context, filter);
         }
      }

      return null;
   }

   /**
    * Unlike the two methods above, loadState is not checked, so any non-original filter with a
    * local file gets a LutFilter.
    */
   public final BaseFilter createTaskFor(Context context, FilterInfo filter) {
      if (filter != null && filter.id != 200070) {
         String localPath = filter.localPath;
         if (localPath != null && !StringsKt.isBlank(localPath)) {
            // Type 1 filters get a LutFilter and every other type gets a FilterTask (here the same LutFilter).
            if (filter.type == 1) {
               return new LutFilter(context, filter);
            }

            return new LutFilter(context, filter);
         }
      }

      return null;
   }

   /**
    * The first registration of an id wins. A later filter with the same id is neither stored nor
    * marked downloaded.
    */
   public final void markDownloaded(FilterInfo filter) {
      if (filterById.get(filter.id) == null) {
         filter.downloaded = true;
         filterById.put(filter.id, filter);
      }

   }

   /**
    * Collects every type 1 filter that has a non-blank local path, in map order, and returns the
    * last one. With no filters loaded, or none unpacked, it returns the original filter.
    */
   public final FilterInfo pickRandomFilter() {
      if (filterMap.isEmpty()) {
         return this.originalFilter();
      }

      ArrayList<FilterInfo> filters = new ArrayList<>();

      for (List<FilterInfo> list : filterMap.values()) {
         ArrayList<FilterInfo> available = new ArrayList<>();

         for (FilterInfo info : list) {
            String localPath = info.localPath;
            if (localPath != null && !StringsKt.isBlank(localPath)) {
               available.add(info);
            }
         }

         filters.addAll(available);
      }

      if (filters.isEmpty()) {
         return this.originalFilter();
      }

      return kotlin.collections.CollectionsKt.lastOrNull(filters);
   }

   /**
    * Type 16 reads the camera map; every other type reads filterMap, loading it as type 1 when
    * empty. forceUpdate always goes to the network and may throw when that and the cache both
    * fail.
    */
   public final List<String> getFilterNames(int type, boolean forceUpdate) {
      List<String> names;
      if (type == 16) {
         if (forceUpdate) {
            this.refreshFilters(type);
         } else if (((Map<String, List<FilterInfo>>)cameraFilterMap).keySet().isEmpty()) {
            this.getOrLoadFilters(16);
         }

         Set<String> keys = ((Map<String, List<FilterInfo>>)cameraFilterMap).keySet();
         names = kotlin.collections.CollectionsKt.toList(keys);
      } else {
         if (forceUpdate) {
            this.refreshFilters(type);
         } else if (filterMap.keySet().isEmpty()) {
            this.getOrLoadFilters(1);
         }

         Set<String> keys = filterMap.keySet();
         names = kotlin.collections.CollectionsKt.toList(keys);
      }

      return names;
   }

   /**
    * Searches the type 1 catalogue and returns the first match in category order, or null.
    */
   public final FilterInfo findFilterById(int id) {
      try {
         // An empty catalogue is refilled only from a cache younger than the TTL; with an older
         // cache the lookup gives null without any network call.
         if (filterMap.isEmpty()) {
            long lastFetch = this.prefs().getLong("get_filter_data_time", 0L);
            if (System.currentTimeMillis() - lastFetch >= CACHE_TTL_MS) {
               return null;
            }

            String cached = StorageUtils.readInternalFile(Api.getContext(), "filter_cache", 10485760L);
            if (cached != null && !StringsKt.isBlank(cached)) {
               this.parseAndStore(new JSONObject(cached), 1, false);
            }
         }

         FilterInfo found = null;

         for (List<FilterInfo> list : filterMap.values()) {
            for (FilterInfo info : list) {
               if (info.id == id) {
                  found = info;
                  break;
               }
            }

            if (found != null) {
               break;
            }
         }

         // The local path is recomputed on each hit, so a file removed from disk resets it to
         // null; the info file is not rebound here.
         if (found != null) {
            String url = found.url;
            String filterPath = INSTANCE.buildFilterPath(url == null ? "" : url);
            File infoFile = new File(filterPath, "filter_info.json");
            File localFile = new File(filterPath, "filter");
            found.localPath = infoFile.exists() && localFile.exists() ? localFile.getAbsolutePath() : null;
         }

         return found;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /** Looks in the camera filters first, then in the bundled asset filters. */
   public final FilterInfo findCameraFilterById(int id) {
      // The empty-map and TTL handling mirror findFilterById for type 16.
      try {
         if (cameraFilterMap.isEmpty()) {
            long lastFetch = this.getLastFetchTime(16);
            if (System.currentTimeMillis() - lastFetch >= CACHE_TTL_MS) {
               return null;
            }

            String cached = this.readCachedJson(16);
            if (cached != null && !StringsKt.isBlank(cached)) {
               this.parseAndStore(new JSONObject(cached), 16, false);
            }
         }

         FilterInfo found = null;

         for (List<FilterInfo> list : cameraFilterMap.values()) {
            for (FilterInfo info : list) {
               if (info.id == id) {
                  found = info;
                  break;
               }
            }

            if (found != null) {
               break;
            }
         }

         // Bundled filters are only searched when no camera filter has the id, so a camera filter
         // wins on duplicate ids.
         if (found == null) {
            for (List<FilterInfo> list : filterLocalMap.values()) {
               for (FilterInfo info : list) {
                  if (info.id == id) {
                     found = info;
                     break;
                  }
               }

               if (found != null) {
                  break;
               }
            }
         }

         if (found != null) {
            String url = found.url;
            String filterPath = INSTANCE.buildFilterPath(url == null ? "" : url);
            File infoFile = new File(filterPath, "filter_info.json");
            File localFile = new File(filterPath, "filter");
            found.localPath = infoFile.exists() && localFile.exists() ? localFile.getAbsolutePath() : null;
         }

         return found;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final FilterInfo getFilterById(int id) {
      return filterById.get(id);
   }

   public final FilterInfo getCachedFilter(FilterInfo filter) {
      return filterById.get(filter.id);
   }

   /**
    * A filter with a null or blank url is ignored, with no callback at all.
    */
   public final void downloadFilter(Context context, FilterInfo filter, FilterDownloadCallback callback) {
      String url = filter.url;
      if (url == null) {
         return;
      }

      if (StringsKt.isBlank(url)) {
         return;
      }

      // A leftover archive from an earlier attempt is removed before the new download starts.
      File archive = new File(this.archivePathOf(url));
      if (archive.exists()) {
         archive.delete();
      }

      // The downloader is given the url's file name and the filter store type, and its events are
      // forwarded to the callback.
      new MaterialDownloader(context).startDownload(url, this.extractFileName(url), 200000, new DownloadCallback() {
         @Override
         public void onSuccess(BaseDownloadTask task) {
            String targetFilePath = task.getTargetFilePath();
            if (callback != null) {
               // Success is reported as 100 percent before extraction starts.
               callback.onProgress(100);
            }

            if (callback != null) {
               // extractArchive calls the callback unconditionally, so extraction is skipped when
               // there is no callback.
               INSTANCE.extractArchive(targetFilePath, callback, true);
            }

            if (callback != null) {
               callback.onComplete(task);
            }
         }

         @Override
         public void onFailure(BaseDownloadTask task) {
            if (callback != null) {
               callback.onFailed(task);
            }
         }

         @Override
         public void onProgress(int progress) {
            // Clamp to 0..100
            if (progress < 0) {
               if (callback != null) {
                  callback.onProgress(0);
               }
            } else if (progress > 100) {
               if (callback != null) {
                  callback.onProgress(100);
               }
            } else if (callback != null) {
               callback.onProgress(progress);
            }
         }

         @Override
         public void onStart(BaseDownloadTask task) {
            if (callback != null) {
               callback.onStart(task);
            }
         }
      });
   }

   /** Extracts a downloaded archive next to it, into a folder named after the archive. */
   public final void extractArchive(String archivePath, FilterDownloadCallback callback, boolean overwrite) {
      // The output folder is the archive path without its last extension, e.g. "dir/pack.7z"
      // unpacks into "dir/pack". A name without a dot is used whole. The callback must not be
      // null, since both outcomes call it.
      File file = new File(archivePath);
      String parent = file.getParent();
      String parentDir = parent == null ? null : parent + File.separator;
      String name = file.getName();
      String outputDir = parentDir + kotlin.text.StringsKt.substringBeforeLast(name, ".", name);
      Z7Extractor.extract7zFilter(archivePath, outputDir, new IExtractCallback() {
         @Override
         public void onError(int errorCode, String message) {
            callback.onExtractFailed();
         }

         @Override
         public void onSucceed() {
            callback.onExtracted(new File(outputDir, "filter_info.json"), new File(outputDir, "filter"));
         }
      }, overwrite, true);
   }

   /** Parses the bundled filter.json and unpacks the bundled filter archives that are not extracted yet. */
   public final void loadLocalFilters() throws IOException, JSONException {
      // Joins the asset's lines without newlines, which is enough for JSON.
      try (InputStream stream = Api.getContext().getAssets().open("filter.json")) {
         String content;
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
               builder.append(line);
            }

            content = builder.toString();
         }

         JSONObject data = new JSONObject(content);
         // Parsed as type 10000: the lists go to filterLocalMap, no "Original" entry or groups are
         // added and nothing is cached.
         INSTANCE.parseAndStore(data, 10000, false);
      }

      // With no bundled filters there is nothing to unpack.
      if (filterLocalMap.isEmpty()) {
         return;
      }

      // Bundled filters unpack into a folder named after the filter's name, while downloaded
      // filters use the url's file name.
      for (Map.Entry<String, List<FilterInfo>> entry : filterLocalMap.entrySet()) {
         for (FilterInfo info : entry.getValue()) {
            // Each bundled filter's url is used as the asset path of its archive.
            String filterPath = INSTANCE.getDownloadDir() + File.separator + info.name;
            File infoFile = new File(filterPath, "filter_info.json");
            File localFile = new File(filterPath, "filter");
            // Already unpacked: mark it loaded and bind its files without extracting again.
            if (infoFile.exists() && localFile.exists()) {
               info.loadState = 0;
               String localPath;
               if (infoFile.exists() && localFile.exists()) {
                  localPath = localFile.getAbsolutePath();
               } else {
                  localPath = null;
               }

               info.localPath = localPath;
               if (localPath != null) {
                  info.bindFiles(infoFile);
               }
               continue;
            }

            // A folder holding only one of the two files is cleared so extraction starts from a
            // clean state.
            if (infoFile.exists()) {
               infoFile.delete();
            }

            if (localFile.exists()) {
               localFile.delete();
            }

            // On success the filter is bound as in the branch above. On error its state and local
            // path stay as they were.
            Z7Extractor.extractAsset(Api.getContext().getAssets(), info.url, filterPath, new IExtractCallback() {
               @Override
               public void onSucceed() {
                  info.loadState = 0;
                  String localPath;
                  if (infoFile.exists() && localFile.exists()) {
                     localPath = localFile.getAbsolutePath();
                  } else {
                     localPath = null;
                  }

                  info.localPath = localPath;
                  if (localPath != null) {
                     info.bindFiles(infoFile);
                  }
               }

               @Override
               public void onError(int errorCode, String error) {
               }
            });
         }
      }
   }

   /**
    * Built once by the lazy delegate and shared by every caller.
    */
   private static final FilterInfo originalFilter_delegate$lambda$0() {
      FilterInfo filter = new FilterInfo();
      filter.id = 200070;
      filter.name = "Original";
      filter.description = "Original";
      filter.localDrawableId = Drawables.res_original_bg;
      filter.loadState = 0;
      return filter;
   }

   /**
    * Private mode keeps the timestamps inside this app.
    */
   private static final SharedPreferences prefs_delegate$lambda$1() {
      return Api.getContext().getSharedPreferences("filter_share_pref", Context.MODE_PRIVATE);
   }

   /**
    * Entry point for the background task in prefetchFilters; the returned Unit only satisfies the
    * task's callable type.
    */
   public static final Unit loadAssetFilters() throws IOException, JSONException {
      INSTANCE.loadLocalFilters();
      return Unit.INSTANCE;
   }

   /**
    * Rethrows any throwable, checked ones included, without wrapping. The cast to T is erased at
    * runtime, so the original exception reaches the caller unchanged.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
