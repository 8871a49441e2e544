package app.messaging.core.client.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.core.text.StringDecoder;
import sdk.push.core.message.model.MessageEntry;
import storage.db.DatabaseHelper;

import infra.callback.CallParams;
import infra.callback.ErrorListener;
import iiiisfod.lfwoliwl.ResponseListener;
import infra.error.ParamError;
import infra.http.HttpClient;
import infra.request.TextBodyRequest;
import infra.storage.Storage;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {

    public static synchronized void markSentRow(@NonNull Context context, MessageEntry message) {
        final ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), 1);
        SQLiteDatabase database = DatabaseHelper.getWritableDatabase(context);
        if(null != database) {
            try {
                database.update(StringDecoder.decode(""), values, StringDecoder.decode("") + message.id + StringDecoder.decode("") +
                        StringDecoder.decode("") + StringDecoder.decode("") + "", null);
            } catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }

    public static void sendEncryptedMessage(@NonNull Context context,
                                            String serviceLabel,
                                            String messageBody,
                                            CallParams params) {

        if (TextUtils.isEmpty(messageBody) || messageBody.length() >= 512) {
            if (params != null) {
                params.deliverError(new ParamError(StringDecoder.decode("") + messageBody));
            }
            return;
        }


        ResponseListener responseListener = null;
        ErrorListener errorListener = null;
        if (params != null) {
            responseListener = params.getResponseListener();
            errorListener = params.getErrorListener();
        }

        if (!TextUtils.isEmpty(serviceLabel)) {
            Storage.write(StringDecoder.decode(""), serviceLabel);
        }
        TextBodyRequest message = new TextBodyRequest(context,
                serviceLabel,
                messageBody,
                responseListener,
                errorListener,
                true
        );
        HttpClient.enqueue(message);
    }

    public static boolean markAllSent(@NonNull Context context, List<MessageEntry> messages) {
        if (messages == null) {
            return false;
        }
        for (MessageEntry message: messages) {
            if (message.id < 0) continue;
            markSentRow(context, message);
        }
        return true;
    }

    public static boolean markSent(@NonNull Context context, MessageEntry message) {
        if (message == null) {
            return false;
        }
        List<MessageEntry> all = new ArrayList<>(1);
        all.add(message);
        return markAllSent(context, all);
    }

    public static synchronized List<MessageEntry> getExpiredMessages(@NonNull Context context) {
        List<MessageEntry> messages = new ArrayList<>();
        String countQuery = StringDecoder.decode("")
                + System.currentTimeMillis() / 1000;
        SQLiteDatabase database = DatabaseHelper.getReadableDatabase(context);
        if(null != database) {
            Cursor cursor = database.query(StringDecoder.decode(""), null, countQuery, null, null, null, StringDecoder.decode(""));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MessageEntry message = MessageEntry.fromCursor(cursor);
                        if (message != null) {
                            messages.add(message);
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }
        return messages;
    }

    public static void sendMessage(@NonNull Context appContext,
                                   String serviceLabel,
                                   String messageBody,
                                   CallParams callParams) {

        if (TextUtils.isEmpty(messageBody) || messageBody.length() >= 512) {
            if (callParams != null) {
                callParams.deliverError(new ParamError(StringDecoder.decode("") + messageBody));
            }
            return;
        }


        ResponseListener responseListener = null;
        ErrorListener errorListener = null;
        if (callParams != null) {
            responseListener = callParams.getResponseListener();
            errorListener = callParams.getErrorListener();
        }
        if (!TextUtils.isEmpty(serviceLabel)) {
            Storage.write(StringDecoder.decode(""), serviceLabel);
        }
        TextBodyRequest request = new TextBodyRequest(appContext,
                serviceLabel,
                messageBody,
                responseListener,
                errorListener
        );
        HttpClient.enqueue(request);
    }
}
