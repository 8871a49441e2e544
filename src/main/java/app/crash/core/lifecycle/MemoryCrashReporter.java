package app.crash.core.lifecycle;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

import crash.report.core.Collector;
import crash.report.core.CrashReport;
import text.codec.strings.decoder.StringDecoder;

/**
 * 内存分析和日志输出
 */
public class MemoryCrashReporter extends Collector {
    public static boolean matchesTag(String tag) {
        return StringDecoder.decode("").equals(tag);
    }

    public static long availableBytes() {
        String dataDir = Environment.getDataDirectory().getPath();
        StatFs sf = new StatFs(dataDir);
        long blockSize, blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();
            blockCount = sf.getAvailableBlocksLong();
        } else {
            blockSize = sf.getBlockSize();
            blockCount = sf.getAvailableBlocks();
        }
        return blockSize * blockCount;
    }

    public static String formatBytes(long bytes) {
        String suffix = null;
        if (bytes >= 1024) {
            suffix = StringDecoder.decode("");
            bytes = bytes / 1024;
            if (bytes >= 1024) {
                suffix = StringDecoder.decode("");
                bytes = bytes / 1024;
            }
        }
        StringBuilder s = new StringBuilder(Long.toString(bytes));
        if (suffix != null) s.append(suffix);
        return s.toString();
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        Runtime r = Runtime.getRuntime();
        long usedMem = r.totalMemory() - r.freeMemory();
        long maxMemory = r.maxMemory();
        report.info().put(StringDecoder.decode(""), formatBytes(usedMem));
        report.info().put(StringDecoder.decode(""), formatBytes(maxMemory));
        try {
            long availMb = availableBytes();
            if (ex instanceof OutOfMemoryError && (availMb > 100 * 1048576L + usedMem)) {
                File targetFile = report.files().create(StringDecoder.decode(""));
                Debug.dumpHprofData(targetFile.getAbsolutePath());
                report.attach(StringDecoder.decode(""), CrashReport.FileType.HEAP_DUMP);
            }
        } catch (IOException e) {
        }
    }
}
