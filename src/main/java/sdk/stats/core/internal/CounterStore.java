/*
 * Keeps per-key event counts in a static Properties object that is saved to a file named per
 * process, and handles all updates through one Handler on the given Looper. recordKey posts
 * message 1, which increments the prefixed count and schedules a write (message 2) after 3 s, or
 * at the front of the queue once 10 increments are pending. scheduleFlush posts message 3 after 3
 * s; it reports each positive count through StatsEvents.getTracker(), records the flush time,
 * clears the counts and writes the empty set. init must run first, because before it both posting
 * methods do nothing.
 */
package sdk.stats.core.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import jalrito.wslo.deassof.sajajailo.ProcessInfo;
import sdk.core.common.util.IoUtils;
import sdk.stats.core.prefs.StatsPrefs;

import shared.text.core.codec.StringDecoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 计数存储类，负责管理应用中的计数统计
 * 主要功能：
 * 1. 记录各种事件的发生次数
 * 2. 定期将计数写入文件
 * 3. 批量上报计数数据
 */
public class CounterStore implements Handler.Callback {
    // 初始化标记
    public static boolean initialized;
    // 处理计数操作的Handler
    public static Handler handler;
    // 计数存储文件名
    public static final String FILE_NAME = ProcessInfo.getProcessName() + StringDecoder.decode("");
    // 计数属性对象，存储各种事件的计数
    public static final Properties counters = new Properties();
    // 待写入的计数数量
    public int pendingWrites;
    // 应用上下文
    public final Context context;

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public CounterStore(Context context) {
        this.context = context;
    }

    /**
     * 安排计数数据的刷新
     * 如果已经有刷新消息在队列中，会先移除再重新安排
     */
    public static void scheduleFlush() {
        // Removing the message and then adding it again debounces the flush: repeated calls within
        // 3 s push it back, so one flush runs 3 s after the last call.
        if (handler == null) return;
        // 移除之前的刷新消息
        handler.removeMessages(3);
        // 3秒后发送新的刷新消息
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * 记录一个计数键的发生次数
     * @param key 计数键名称
     */
    public static void recordKey(String key) {
        if (handler == null) return;
        // Only posts the key; the increment itself happens on the Looper thread in handleMessage.
        handler.sendMessage(handler.obtainMessage(1, key));
    }

    /**
     * 初始化计数存储
     * 从文件加载之前保存的计数数据
     * @param context 应用上下文
     * @param looper 用于处理消息的Looper
     */
    public static void init(Context context, Looper looper) {
        // Only the first call sets up the handler and loads the file; later calls, even with a
        // different Looper, are ignored.
        if (initialized) return;
        initialized = true;

        handler = new Handler(looper, new CounterStore(context));
        FileInputStream inStream = null;
        try {
            // 尝试打开计数文件并加载数据
            inStream = context.openFileInput(FILE_NAME);
            // A missing file makes openFileInput throw FileNotFoundException, an IOException, so
            // on the first run the counts simply start empty.
            if (inStream != null) {
                // 从文件加载计数数据
                counters.load(inStream);
            } else {
                // 如果流为空，记录错误代码
                StatsEvents.sendCodeEvent(22);
            }
        } catch (IOException ignored) {
            // 忽略IO异常
        } catch (IllegalArgumentException e) {
            // Only an IllegalArgumentException whose message contains the decoded marker deletes
            // the file and sends code 21; any other such failure leaves the file in place.
            if (e.getMessage() != null && e.getMessage().contains(StringDecoder.decode(""))) {
                // 如果文件损坏，删除并记录错误
                context.deleteFile(FILE_NAME);
                StatsEvents.sendCodeEvent(21);
            }
        } finally {
            // 关闭文件流
            if (inStream != null) {
                IoUtils.closeInput(inStream);
            }
        }
    }

    /**
     * 处理Handler消息
     * @param msg 消息对象
     * @return 始终返回false
     */
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            // 处理计数更新
            case 1:
                // 获取并处理计数键
                String key = (String) msg.obj;
                // The same decoded prefix is what message 3 looks for and strips before reporting.
                String prefixKey = StringDecoder.decode("") + key;
                int count = 0;
                try {
                    // A stored value that cannot be parsed counts as 0, so that key starts again
                    // at 1.
                    count = Integer.parseInt(counters.getProperty(prefixKey, StringDecoder.decode("")));
                } catch (NumberFormatException ignored) {
                    // 忽略数字格式异常
                }
                // 更新计数
                counters.setProperty(prefixKey, String.valueOf(count + 1));
                // For example, the tenth increment since the last successful write makes this 10,
                // so the write jumps ahead of the queue instead of waiting 3 s.
                pendingWrites++;
                // 移除之前的写入消息
                handler.removeMessages(2);
                // 根据待写入数量安排写入时间
                if (pendingWrites < 10) {
                    // 3秒后写入
                    handler.sendEmptyMessageDelayed(2, 3000);
                } else {
                    // 立即写入
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
                }
                break;
            // 处理计数写入文件
            case 2:
                FileOutputStream out = null;
                try {
                    // MODE_PRIVATE replaces the file, so each write stores the full current set of
                    // counts.
                    out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                    if (out != null) {
                        // 将计数数据写入文件
                        counters.store(out, null);
                        // Reset only after a successful store; after a failed write the count
                        // keeps rising, so the next increment writes immediately.
                        pendingWrites = 0;
                    }
                } catch (AssertionError ignored) {
                } catch (Exception ignored) {
                } finally {
                    if (out != null) {
                        // 关闭输出流
                        IoUtils.closeOutput(out);
                    }
                }
                break;
            // 处理刷新计数数据
            case 3:
                // 遍历所有计数数据并上报
                Enumeration<Object> keys = counters.keys();
                while (keys.hasMoreElements()) {
                    String name = (String) keys.nextElement();
                    if (name.startsWith(StringDecoder.decode(""))) {
                        String realName = name.substring(StringDecoder.decode("").length());
                        count = 0;
                        try {
                            count = Integer.parseInt(counters.getProperty(name, StringDecoder.decode("")));
                        } catch (NumberFormatException ignored) {
                        }
                        // Zero or unparsable counts are skipped and are not reported.
                        if (count > 0) {
                            // 准备上报数据
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode(""), realName);
                            bundle.putInt(StringDecoder.decode(""), count);
                            try {
                                // Pauses 1 ms between reported keys, which blocks the Looper
                                // thread for about one millisecond per key.
                                Thread.sleep(1);
                            } catch (InterruptedException ignored) {
                            }
                            // 发送事件上报
                            StatsEvents.getTracker().withExtras(67297397, bundle);
                        }
                    }
                }
                // 记录最后一次刷新时间
                StatsPrefs.setLastFlushTime(System.currentTimeMillis());
                // 清空计数数据
                counters.clear();
                // 安排下一次写入
                handler.sendEmptyMessage(2);
                // Writing the cleared set means counts that were already reported are not loaded
                // and reported again after a restart.
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
