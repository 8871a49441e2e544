package mimerel.deassof;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import jalrito.wslo.deassof.Api;
import lib.base.common.network.NetworkUtils;
import app.network.NetworkLayer;
import app.network.NetworkResult;
import sdk.stats.core.internal.AppInfoWrapper;
import base.stats.core.event.FeatureSwitches;
import base.stats.core.event.InternalEvents;
import base.stats.core.store.EventStore;
import base.stats.core.store.RequestLog;

import model.event.entry.EventRecord;

import text.util.codec.core.StringDecoder;

import mimerel.dosf.BooleanResponseParser;
import mimerel.dosf.EventRequestBody;
import stats.reporter.StatsReporter;
import tracker.core.TrackerExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BatchUploader extends BaseUploader {

    public Handler handler;

    public final List<EventRecord> pending = Collections.synchronizedList(new ArrayList<EventRecord>());

    public final List<List<EventRecord>> batches = Collections.synchronizedList(new ArrayList<List<EventRecord>>());

    public final List<EventRecord> sentEvents = Collections.synchronizedList(new ArrayList<EventRecord>());

    private final static int PENDING_LIMIT = 800;

    private final static int BATCH_SIZE = 100;

    public final AtomicBoolean sending = new AtomicBoolean(false);

    public final String eventKey = StringDecoder.decode("");

    public final String payloadKey = StringDecoder.decode("");

    public BatchUploader() {
        HandlerThread thread = new HandlerThread(getThreadName());
        thread.start();
        initHandler(thread.getLooper());
    }

    public interface BatchCallback {
        void onBatchFinished(int status, int index);
    }

    public abstract String getChannel();

    public final void scheduleRetry() {
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.removeMessages(2);
        handler.sendMessageDelayed(message, 1000);
    }

    public final void buildBatches() {
        List<EventRecord> events = new ArrayList<EventRecord>();
        events.addAll(pending);
        events.addAll(EventStore.loadItems(getStoreName()));
        double count = events.size() * 1.0;
        int numberOfBatches = (int) Math.ceil(count / BATCH_SIZE);
        for (int i = 0; i < numberOfBatches; i++) {
            if (i + 1 == numberOfBatches) {
                List<EventRecord> batch = new ArrayList<EventRecord>();
                int size = events.size();
                for (int k = i * BATCH_SIZE; k < size; k++) {
                    batch.add(events.get(k));
                }
                batches.add(batch);
            } else {
                List<EventRecord> batch = new ArrayList<EventRecord>();
                for (int k = i * BATCH_SIZE; k < (i + 1) * BATCH_SIZE; k++) {
                    batch.add(events.get(k));
                }
                batches.add(batch);
            }
        }
        events.clear();
        pending.clear();
        if (batches != null && batches.size() > 0) {
            uploadBatches(batches, StatsReporter.getInstance().getSession(), getSchemaVersion());
        }
    }

    public final void removeSentEvents() {
        if (EventStore.removeStored(sentEvents, getStoreName())) {
            sentEvents.clear();
        }
    }

    public final void initHandler(Looper looper) {
        handler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        enqueueEvent(msg);
                        break;
                    case 11:
                        handleUploadRequest(msg);
                        break;
                    case 2:
                        if (!sending.get()) {
                            if (NetworkUtils.isConnected(Api.getContext())) {
                                scheduleUpload(StringDecoder.decode(""));
                            } else {
                                scheduleRetry();
                            }
                        }
                        break;
                    case 3:
                        buildBatches();
                        break;
                    case 10:
                        removeSentEvents();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    public void postDelayedPayload(String payload, long delay) {
        Message message = handler.obtainMessage();
        message.what = 11;
        handler.removeMessages(11);
        Bundle bundle = new Bundle();
        bundle.putString(payloadKey, payload);
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);
    }

    public final void scheduleUpload(String payload) {
        handler.removeMessages(3);
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessageDelayed(message, 500);
    }

    public final void handleUploadRequest(Message msg) {
        if (!sending.get()) {
            if (NetworkUtils.isConnected(Api.getContext())) {
                Bundle bundle = msg.getData();
                String payload = bundle.getString(payloadKey);
                if (payload != null) {
                    scheduleUpload(payload);
                }
            } else {
                scheduleRetry();
            }
        }
    }

    public void uploadBatches(final List<List<EventRecord>> batches, final AppInfoWrapper uploader, final int attempts) {
        if (!sending.get()) {
            sending.set(true);
            TrackerExecutors.BACKGROUND.execute(new Runnable() {

                @Override
                public void run() {
                    sendBatch(batches, batches.size() - 1, uploader, attempts, new BatchCallback() {

                        @Override
                        public void onBatchFinished(int httpCode, int index) {
                            if (httpCode == 0) {
                                for (int k = 0; k < batches.size(); k++) {
                                    sentEvents.addAll(batches.get(k));
                                }
                                batches.clear();
                                sending.set(false);
                                scheduleFlush();
                            } else {
                                for (int k = index + 1; k < batches.size(); k++) {
                                    sentEvents.addAll(batches.get(k));
                                }
                                batches.clear();
                                sending.set(false);
                                scheduleFlush();
                            }
                        }
                    });
                }
            });
        } else {
            InternalEvents.sendCodeEvent(33);
        }
    }

    public final void scheduleFlush() {
        Message message = handler.obtainMessage();
        message.what = 10;
        handler.removeMessages(10);
        handler.sendMessageDelayed(message, 200);
    }

    public final void removePendingEvents() {
        if (EventStore.removeStored(pending, getStoreName())) {
            pending.clear();
        }
    }

    public final void sendBatch(final List<List<EventRecord>> batches, final int i, final AppInfoWrapper uploader, final int attempts, final BatchCallback listener) {
        List<EventRecord> batch = batches.get(i);
        if (batch != null && batch.size() > 0) {
            Context context = Api.getContext();
            final EventRequestBody requestBody = new EventRequestBody(batch, getChannel(), "", 1, uploader);
            BooleanResponseParser parser = new BooleanResponseParser();
            NetworkLayer<?> layer = new NetworkLayer<>(context, requestBody, parser, false, null, StringDecoder.decode(""));
            NetworkResult result = layer.executeSync();
            // a non-zero code stops the batch loop; zero moves on to the previous batch
            boolean failed = result.httpCode != 0;
            RequestLog.recordEvent(result.httpCode, requestBody.getServerUrl());
            if (failed) {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(""), result.httpCode);
                InternalEvents.sendBundleEvent(4, bundle);
                listener.onBatchFinished(result.httpCode, i);
            } else if (i > 0) {
                sendBatch(batches, i - 1, uploader, attempts, listener);
            } else {
                listener.onBatchFinished(result.httpCode, i);
            }
        }
    }

    public final void enqueueEvent(Message msg) {
        Bundle bundle = msg.getData();
        EventRecord event = (EventRecord) bundle.getSerializable(eventKey);
        if (event != null) {
            if (pending.size() > PENDING_LIMIT) {
                pending.remove(0);
            }
            pending.add(event);
        }
        if (!FeatureSwitches.isEnabled(StringDecoder.decode(""))) {
            if (StatsReporter.getInstance() != null) {
                if (!sending.get()) {
                    if (NetworkUtils.isConnected(Api.getContext())) {
                        scheduleUpload(StringDecoder.decode(""));
                    } else {
                        scheduleRetry();
                    }
                }
            }
        }
    }

}
