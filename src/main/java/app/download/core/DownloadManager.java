package app.download.core;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import app.data.DownloadRecord;
import app.core.data.session.SessionJson;
import app.core.common.cache.feed.UrlUtils;
import app.service.ServiceClasses;
import app.util.text.codec.StringDecoder;
import downloader.engine.core.DownloadContract;
import downloader.engine.core.ItemListener;
import downloader.engine.core.NetworkReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    public static final String idColumn;
    public static final String dataColumn;
    public static final String statusColumn;
    public static final String[] projection;
    public static DownloadManager instance;

    static {
        StringDecoder.decode("");
        idColumn = StringDecoder.decode("");
        dataColumn = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        statusColumn = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        projection = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        instance = null;
    }

    public AdCache notifier;
    public DownloadConfig config;
    public ForegroundInfo foregroundInfo;
    public SyncSettings helper;
    public boolean lastAllowedOverMetered = true;
    public Uri baseUri;
    public List<ItemListener> pendingRequests;
    public Map<Long, List<ItemListener>> requestsById;
    public NetworkReceiver networkReceiver;
    public boolean receiverRegistered;
    public String packageName;
    public Context context;
    public ContentResolver resolver;

    public DownloadManager(Context context, String packageName) {
        this.networkReceiver = new NetworkReceiver();
        this.receiverRegistered = false;
        this.baseUri = null;
        this.pendingRequests = new ArrayList<>();
        this.requestsById = new HashMap<>();
        // created but never registered
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                if (StringDecoder.decode("").equals(action)) {
                    DownloadManager.this.startService(true, true);
                }
            }
        };
        this.packageName = packageName;
        this.context = context.getApplicationContext();
        this.resolver = this.context.getContentResolver();
        this.baseUri = DownloadContract.getContentUri(this.context);
        TrustManagers.install();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context, context.getPackageName());
        }
        return instance;
    }

    public static String[] toStringArray(long[] longArray) {
        String[] stringArray = new String[longArray.length];
        for (int i = 0; i < longArray.length; ++i) {
            stringArray[i] = Long.toString(longArray[i]);
        }
        return stringArray;
    }

    public static boolean isServiceRunning(String serviceName, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static Long getSizeLimit(Context context) {
        return 4L * 1024 * 1024 * 1024;
    }

    public static String buildIdWhereClause(long[] ids) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) sb.append(StringDecoder.decode(""));
            sb.append(idColumn);
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    public final void registerReceiverOnce() {
        synchronized (DownloadManager.class) {
            if (!receiverRegistered) {
                receiverRegistered = true;
                try {
                    context.registerReceiver(networkReceiver, networkReceiver.getIntentFilter());
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void startDownloads(boolean forceStart) {
        startService(forceStart, false);
    }

    public synchronized void addRequestForId(long downloadId, ItemListener callback) {
        if (downloadId < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.registerReceiverOnce();
        if (!requestsById.containsKey(downloadId)) {
            requestsById.put(downloadId, new ArrayList<>());
        }
        if (!requestsById.get(downloadId).contains(callback)) {
            requestsById.get(downloadId).add(callback);
        }
    }

    public final ContentValues buildFileValues(File file, String mimeType, int destination, boolean isMediaScannerScannable) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), packageName);
        values.put(StringDecoder.decode(""), 6);
        values.put(StringDecoder.decode(""), file.getParent());
        values.put(dataColumn, file.getName());
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), false);
        values.put(statusColumn, 200);
        values.put(StringDecoder.decode(""), false);
        values.put(StringDecoder.decode(""), true);
        values.put(StringDecoder.decode(""), file.length());
        values.put(StringDecoder.decode(""), file.length());
        values.put(StringDecoder.decode(""), file.lastModified());
        values.put(StringDecoder.decode(""), 0);
        values.put(StringDecoder.decode(""), IoUtils.hashPath(file.getAbsolutePath()));
        values.put(StringDecoder.decode(""), destination);
        values.put(StringDecoder.decode(""), mimeType);
        values.put(StringDecoder.decode(""), isMediaScannerScannable);
        return values;
    }

    public void startDownloadService(boolean onlyIfDownloadsPending, boolean isDownloading, int lastUpdateId) {
        if (onlyIfDownloadsPending && !hasActiveDownloads()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isBg = isServiceRunning(ServiceClasses.getDownloadServiceClass().getName(), context);
            if (isBg) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), ServiceClasses.getDownloadServiceClass().getName());
                    intent.putExtra(StringDecoder.decode(""), isDownloading);
                    intent.putExtra(StringDecoder.decode(""), lastUpdateId);
                    intent.setPackage(context.getPackageName());
                    context.startForegroundService(intent);
                } catch (Exception ignored) {
                }
            } else if (hasPendingDownloads()) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), ServiceClasses.getDownloadServiceClass().getName());
                    intent.putExtra(StringDecoder.decode(""), isDownloading);
                    intent.putExtra(StringDecoder.decode(""), lastUpdateId);
                    intent.setPackage(context.getPackageName());
                    context.startForegroundService(intent);
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(""));
                    if (jobScheduler.getPendingJob(2097187) != null) jobScheduler.cancel(2097187);
                } catch (Exception ignored) {
                }
            } else {
                scheduleJob(context, isDownloading, lastUpdateId);
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), ServiceClasses.getDownloadServiceClass().getName());
                intent.putExtra(StringDecoder.decode(""), isDownloading);
                intent.putExtra(StringDecoder.decode(""), lastUpdateId);
                intent.setPackage(context.getPackageName());
                context.startService(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void scheduleJob(Context context, boolean wifiRequired, int retryAfter) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(""));
        if (jobScheduler.getPendingJob(2097187) != null) return;
        try {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean(StringDecoder.decode(""), wifiRequired);
            extras.putInt(StringDecoder.decode(""), retryAfter);
            jobScheduler.schedule(new JobInfo.Builder(2097187, new ComponentName(context.getPackageName(), ServiceClasses.getJobServiceClass().getName())).setMinimumLatency(0).setOverrideDeadline(30000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE).setRequiresCharging(false).setRequiresDeviceIdle(false).setExtras(extras).build());
        } catch (Exception ignored) {
        }
    }

    public ForegroundInfo getForegroundInfo() {
        return foregroundInfo;
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public final ContentValues buildRequestValues(DownloadRecord request, boolean isMediaScannerScannable) {

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), 6);
        values.put(StringDecoder.decode(""), request.fileName);
        values.put(dataColumn, TextUtils.isEmpty(request.title) ? request.fileName : request.title);
        values.put(StringDecoder.decode(""), request.directory);
        values.put(StringDecoder.decode(""), request.filePath);
        values.put(StringDecoder.decode(""), true);
        values.put(statusColumn, 200);
        values.put(StringDecoder.decode(""), false);
        values.put(StringDecoder.decode(""), true);
        values.put(StringDecoder.decode(""), request.totalBytes);
        values.put(StringDecoder.decode(""), request.currentBytes);
        values.put(StringDecoder.decode(""), 0);
        values.put(StringDecoder.decode(""), request.pathHash);
        values.put(StringDecoder.decode(""), request.description);
        values.put(StringDecoder.decode(""), request.destination);
        values.put(StringDecoder.decode(""), request.mimeType);
        values.put(StringDecoder.decode(""), request.visible);
        if (!TextUtils.isEmpty(request.etag)) {
            values.put(StringDecoder.decode(""), request.etag);
        }
        values.put(StringDecoder.decode(""), isMediaScannerScannable);
        return values;
    }

    public boolean hasPendingDownloads() {
        if (foregroundInfo != null && foregroundInfo.notification != null && foregroundInfo.foregroundServiceType != -1) {
            return true;
        }

        boolean hasPending = false;

        Cursor cursor = resolver.query(baseUri, null, StringDecoder.decode(""), new String[]{StringDecoder.decode("")}, StringDecoder.decode(""));
        if (cursor == null) {
            return false;
        }
        // pending as soon as one row has neither failed nor completed
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(statusColumn));
            if (!DownloadContract.isStatusError(status) && !DownloadContract.isSuccess(status)) {
                hasPending = true;
                break;
            }
        }
        cursor.close();
        return hasPending;
    }

    public long insert(DownloadRecord downloadRequest) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildRequestValues(downloadRequest, false));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public long insert(DownloadRecord downloadRequest, boolean isMediaScannerScannable) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildRequestValues(downloadRequest, isMediaScannerScannable));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public long insert(File file) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildFileValues(file, "", 0, false));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public long insert(File file, String mimeType, int destination) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildFileValues(file, mimeType, destination, false));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public long insert(File file, String mimeType, int destination, boolean isMediaScannerScannable) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildFileValues(file, mimeType, destination, isMediaScannerScannable));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public long insert(File file, boolean isMediaScannerScannable) {
        long id;
        if (resolver != null) {
            Uri newUri = resolver.insert(DownloadContract.getContentUri(context), buildFileValues(file, "", 0, isMediaScannerScannable));
            if (newUri == null) {
                return -1L;
            }
            id = Long.parseLong(newUri.getLastPathSegment());
        } else {
            return -1L;
        }
        return id;
    }

    public boolean hasActiveDownloads() {
        boolean hasActive = false;
        Cursor cursor = resolver.query(baseUri, null, null, null, StringDecoder.decode(""));
        if (cursor == null) {
            return false;
        }
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(statusColumn));
            if (DownloadContract.isStatusActive(status)) {
                hasActive = true;
                break;
            }
        }
        cursor.close();
        return hasActive;
    }

    public SyncSettings getHelper() {
        return helper;
    }

    public AdCache getNotifier() {
        return notifier;
    }

    public List<ItemListener> getPendingRequests() {
        return pendingRequests;
    }

    public void startService(boolean onlyIfDownloadsPending, boolean isDownloading) {
        startDownloadService(onlyIfDownloadsPending, isDownloading, 0);
    }

    public void initialize(Application application) {
        startDownloads(true);
    }

    public int clearDeletedFlag(long... ids) {
        return setDeletedFlag(false, ids);
    }

    public Cursor query(QueryBuilder query) {
        Cursor cursor = query.execute(resolver, projection, baseUri);
        if (cursor == null) {
            return null;
        }
        return new DownloadCursor(cursor, baseUri);
    }

    public int setDeletedFlag(boolean deleted, long... ids) {
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), 1);
        values.put(StringDecoder.decode(""), deleted);
        if (ids.length == 1) {
            return resolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        }
        return resolver.update(baseUri, values, buildIdWhereClause(ids), DownloadManager.toStringArray(ids));
    }

    public Map<Long, List<ItemListener>> getRequestsById() {
        return requestsById;
    }

    public void clearFields(long downloadId) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), "");
        values.put(StringDecoder.decode(""), "");
        resolver.update(baseUri, values, DownloadManager.buildIdWhereClause(new long[]{downloadId}), DownloadManager.toStringArray(new long[]{downloadId}));
    }

    @VisibleForTesting
    public int update(long id, ContentValues values) {
        return resolver.update(ContentUris.withAppendedId(baseUri, id), values, null, null);
    }

    public long insertRequest(Request request) {
        long id;
        try {
            lastAllowedOverMetered = request.isAllowedOverMetered();
            ContentValues values = request.toContentValues(packageName);
            Uri downloadUri = resolver.insert(DownloadContract.getContentUri(context), values);
            if (downloadUri == null) return -1;
            id = Long.parseLong(downloadUri.getLastPathSegment());
            if (Request.getParentRequest(request) != null) {
                addRequestForId(id, Request.getParentRequest(request));
            }
        } catch (Exception e) {
            return -1;
        }
        return id;
    }

    public synchronized void addPendingRequest(ItemListener callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        registerReceiverOnce();
        if (!pendingRequests.contains(callback)) pendingRequests.add(callback);
    }

    public static class DownloadCursor extends CursorWrapper {
        public Uri baseUri;

        public DownloadCursor(Cursor cursor, Uri baseUri) {
            super(cursor);
            this.baseUri = baseUri;
        }

        @Override
        public int getInt(int columnIndex) {
            return (int) getLong(columnIndex);
        }

        @Override
        public long getLong(int columnIndex) {
            if (getColumnName(columnIndex).equals(StringDecoder.decode(""))) {
                return mapStatus(super.getInt(getColumnIndex(StringDecoder.decode(""))));
            }
            if (getColumnName(columnIndex).equals(StringDecoder.decode(""))) {
                return toStatusFlag(super.getInt(getColumnIndex(StringDecoder.decode(""))));
            }
            return super.getLong(columnIndex);
        }

        @Override
        public String getString(int columnIndex) {
            return (getColumnName(columnIndex).equals(StringDecoder.decode("")) ? getUriString() : super.getString(columnIndex));
        }

        public final long mapStatus(int status) {
            switch (toStatusFlag(status)) {
                case 4:
                    return mapNetworkError(status);

                case 16:
                    return mapHttpErrorCode(status);

                case 32:
                    return 1L;

                case 64:
                    return 2L;

                case 1006:
                    return 1006L;

                default:
                    return 0L;
            }
        }

        public final int toStatusFlag(int internalStatus) {
            switch (internalStatus) {
                case 190:
                    return 1;

                case 198:
                    return 1006;

                case 200:
                    return 8;

                case 192:
                    return 2;

                case 193:
                    return 4;

                case 194:
                    return 32;

                case 195:
                case 196:
                case 499:
                    return 64;

                default:
                    assert DownloadContract.isStatusError(internalStatus);
                    return 16;
            }
        }

        public final long mapHttpErrorCode(int httpCode) {
            if ((400 <= httpCode && httpCode < 488) ||
                    (500 <= httpCode && httpCode < 600)) {
                return httpCode;
            }
            switch (httpCode) {
                case 199:
                    return 1007L;

                case 488:
                    return 1009L;

                case 489:
                    return 1008L;

                case 492:
                    return 1001L;

                case 497:
                    return 1005L;

                case 498:
                    return 1010L;

                case 499:
                    return 1012L;

                case 404:
                case 493:
                case 494:
                case 495:
                case 500:
                case 503:
                    return 1011L;

                default:
                    return 1000L;
            }
        }

        public final long mapNetworkError(int networkError) {
            if (networkError != 198) {
                return 4L;
            }
            return 1006L;
        }

        public final String getUriString() {
            long destinationType = getLong(getColumnIndex(StringDecoder.decode("")));
            Uri localUri;
            if (destinationType == 4L ||
                    destinationType == 5L ||
                    destinationType == 6L) {
                String fileUri = getString(getColumnIndex(StringDecoder.decode("")));
                if (fileUri == null) {
                    return null;
                }
                localUri = Uri.fromFile(new File(fileUri));
            } else {
                long id = getLong(getColumnIndex(StringDecoder.decode("")));
                localUri = ContentUris.withAppendedId(baseUri, id);
            }
            return localUri.toString();
        }
    }

    public static class ForegroundInfo {
        public int notificationId;

        public Notification notification;

        public int foregroundServiceType;

        public Class serviceClass;
    }

    public static class QueryBuilder {
        public long[] ids = null;
        public Integer statusFlags = null;

        public String orderBy = StringDecoder.decode("");
        public int orderDirection = 2;

        public boolean excludeDeleted = false;

        public final String buildStatusClause(String statusFlag, int value) {
            return StringDecoder.decode("") + statusFlag + StringDecoder.decode("") + value + StringDecoder.decode("");
        }

        public Cursor execute(ContentResolver resolver, String[] projection, Uri baseUri) {
            List<String> selectionParts = new ArrayList<String>();
            String[] selectionArgs = null;

            if (ids != null) {
                selectionParts.add(DownloadManager.buildIdWhereClause(ids));
                selectionArgs = DownloadManager.toStringArray(ids);
            }

            if (statusFlags != null) {
                List<String> parts = new ArrayList<String>();
                if ((statusFlags & 1) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 190));
                }
                if ((statusFlags & 2) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 192));
                }
                if ((statusFlags & 4) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 193));
                }
                if ((statusFlags & 0x40) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 195));
                    parts.add(buildStatusClause(StringDecoder.decode(""), 196));
                }
                if ((statusFlags & 0x20) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 194));
                }
                if ((statusFlags & 8) != 0) {
                    parts.add(buildStatusClause(StringDecoder.decode(""), 200));
                }
                if ((statusFlags & 0x10) != 0) {
                    parts.add(StringDecoder.decode("") + buildStatusClause(StringDecoder.decode(""), 400) +
                            StringDecoder.decode("") + buildStatusClause(StringDecoder.decode(""), 600) + StringDecoder.decode(""));
                }
                selectionParts.add(joinStrings(StringDecoder.decode(""), parts));
            }
            if (excludeDeleted) {
                selectionParts.add(StringDecoder.decode(""));
            }
            selectionParts.add(StringDecoder.decode(""));
            String selection = joinStrings(StringDecoder.decode(""), selectionParts);
            String orderDirectionString = StringDecoder.decode((orderDirection == 1) ? "" : "");

            return resolver.query(baseUri, projection, selection, selectionArgs, orderBy + " " + orderDirectionString);
        }

        public final String joinStrings(String joiner, Iterable<String> parts) {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            for (String part : parts) {
                if (!first) {
                    builder.append(joiner);
                }
                builder.append(part);
                first = false;
            }
            return builder.toString();
        }

        public QueryBuilder withIds(long... ids) {
            this.ids = ids;
            return this;
        }
    }

    public static class Request {
        public String mimeType;

        public String destinationDir;

        public ItemListener parentRequest;

        public int flags;

        public CharSequence description;

        public CharSequence title;

        public Uri destinationUri;

        public String fileName;

        public boolean completed = false;

        public List<Pair<String, String>> headers = new ArrayList<>();

        public boolean showNotification = true;

        public int allowedNetworkTypes = 2;

        public boolean roamingAllowed = true;

        public long sizeBytes = -1L;

        public boolean scannable = false;

        public int scanState = 0;

        public String notificationTag = "";

        public String extras = "";

        public String etag = "";

        public int visibility = 1;

        public boolean allowedOverMetered = true;

        public Uri sourceUri;

        public Request(Uri sourceUri) {
            if (sourceUri == null) {
                throw null;
            }
            String scheme = sourceUri.getScheme();
            if (scheme == null || (!scheme.equals(StringDecoder.decode("")) && !scheme.equals(StringDecoder.decode("")))) {
                throw new IllegalArgumentException(StringDecoder.decode("") + sourceUri);
            }
            this.sourceUri = sourceUri;
        }

        public static ItemListener getParentRequest(Request request) {
            return request.parentRequest;
        }

        public ContentValues toContentValues(String packageName) {
            ContentValues values = new ContentValues();
            assert sourceUri != null;
            values.put(StringDecoder.decode(""), sourceUri.toString());
            values.put(StringDecoder.decode(""), true);
            values.put(StringDecoder.decode(""), packageName);

            if (completed) {
                values.put(StringDecoder.decode(""), 5);
            } else {
                values.put(StringDecoder.decode(""), 4);
            }

            if (destinationUri != null) {
                values.put(StringDecoder.decode(""), destinationUri.toString());
            }

            if ((SessionJson.Codec.containsKeyword(mimeType, "") || UrlUtils.isHttpUrl(sourceUri.toString())
                    || (destinationUri != null && UrlUtils.isHttpUrl(destinationUri.toString())))
                    && !TextUtils.isEmpty(destinationDir)) {
                int index = destinationDir.lastIndexOf(StringDecoder.decode(""));
                if (index > 0 && index < destinationDir.length() - 1) {
                    String parentPath = destinationDir.substring(0, index);
                    String destinationDirFileName = destinationDir.substring(index);
                    int separatorIndex = destinationDirFileName.lastIndexOf(StringDecoder.decode(""));
                    if (separatorIndex > 0 && separatorIndex < destinationDirFileName.length()) {
                        // a separate folder named after the file, made unique by a timestamp
                        String folderPath = parentPath + destinationDirFileName.split(StringDecoder.decode(""))[0];
                        File file = new File(folderPath);
                        if (file.exists()) {
                            folderPath = folderPath + System.currentTimeMillis();
                            file = new File(folderPath);
                        }
                        file.mkdir();
                        destinationDir = folderPath + destinationDirFileName;
                    }
                }
            }
            putIfNotNull(values, StringDecoder.decode(""), destinationDir);
            values.put(StringDecoder.decode(""), fileName);

            values.put(StringDecoder.decode(""), !scannable ? 2 : 0);

            if (!headers.isEmpty()) {
                putHeaders(values);
            }

            putIfNotNull(values, StringDecoder.decode(""), description);
            putIfNotNull(values, StringDecoder.decode(""), title);

            putIfNotNull(values, StringDecoder.decode(""), mimeType);

            putIfNotNull(values, StringDecoder.decode(""), notificationTag);
            putIfNotNull(values, StringDecoder.decode(""), extras);
            values.put(StringDecoder.decode(""), visibility);

            values.put(StringDecoder.decode(""), allowedNetworkTypes);

            values.put(StringDecoder.decode(""), showNotification);

            values.put(StringDecoder.decode(""), roamingAllowed);

            values.put(StringDecoder.decode(""), sizeBytes);

            values.put(StringDecoder.decode(""), 190);

            if (flags > 0) {
                values.put(StringDecoder.decode(""), flags);
            }

            values.put(StringDecoder.decode(""), scanState);

            values.put(StringDecoder.decode(""), false);
            if (!TextUtils.isEmpty(etag)) {
                values.put(StringDecoder.decode(""), etag);
            }

            return values;
        }

        public Request setDestinationDir(String destinationDir, String fileName) {
            File file = new File(destinationDir);
            if (file.exists()) {
                if (file.isDirectory()) {
                    setDestinationFile(file, fileName);
                    return this;
                }
                throw new IllegalStateException(file.getAbsolutePath() + StringDecoder.decode(""));
            }
            if (!file.mkdirs()) {
                throw new IllegalStateException(StringDecoder.decode("") + file.getAbsolutePath());
            }
            setDestinationFile(file, fileName);
            return this;
        }

        public Request setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Request setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public final void putHeaders(ContentValues values) {
            int i = 0;
            for (Pair<String, String> header : headers) {
                String headerString = header.first + StringDecoder.decode("") + header.second;
                values.put(StringDecoder.decode("") + i, headerString);
                i++;
            }
        }

        public boolean isAllowedOverMetered() {
            return allowedOverMetered;
        }

        public Request setAllowedNetworkTypes(int allowedNetworkTypes) {
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public Request setRoamingAllowed(boolean roamingAllowed) {
            this.roamingAllowed = roamingAllowed;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public final void putIfNotNull(ContentValues values, String key, Object value) {
            if (value != null) {
                values.put(key, value.toString());
            }
        }

        public final void setDestinationFile(File directory, String fileName) {
            if (fileName == null) {
                destinationUri = null;
            } else {
                destinationUri = Uri.withAppendedPath(Uri.fromFile(directory), fileName);

                destinationDir = directory.getAbsolutePath() + StringDecoder.decode("") + fileName;
            }
        }
    }
}
