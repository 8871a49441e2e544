package app.crash.core.lifecycle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

import crash.report.core.Collector;
import crash.report.core.CrashReport;
import sdk.core.common.util.IoUtils;
import text.codec.strings.decoder.StringDecoder;

/**
 * 将日志文件附加到崩溃报告
 */
public class LogFileReporter extends Collector {
    public Context context;

    public LogFileReporter(Context context) {
        this.context = context;
    }

    public static boolean isTagged(String tag) {
        return tag != null && tag.startsWith(StringDecoder.decode(""));
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        final String packageName = context.getPackageName();
        File logcatfile = new File(StringDecoder.decode(""));
        boolean m = false;
        if (logcatfile.exists()) {
            FileWriter fw = null;
            BufferedReader br = null;
            try {
                File targetLog = report.files().create(StringDecoder.decode(""));
                report.attach(StringDecoder.decode(""), CrashReport.FileType.LOG);
                br = new BufferedReader(new FileReader(logcatfile));
                fw = new FileWriter(targetLog);
                String line, last = "";
                boolean start = false;
                while ((line = br.readLine()) != null) {
                    if (!start && (line.contains(StringDecoder.decode("")))
                            && line.contains(packageName)) {
                        m = start = true;
                    }
                    if (start) {
                        fw.write(last + "\n");
                    }
                    if (start && line.contains(StringDecoder.decode(""))) {
                        fw.write(line + "\n");
                        start = false;
                    }
                    last = line;//保留上一行
                }
                fw.flush();
                IoUtils.closeQuietly(fw);
                IoUtils.closeQuietly(br);
                if (!m && targetLog.exists()) {
                    targetLog.delete();//删除无用日志文件
                }
            } catch (Throwable skip) {
            }
        }
        if (m) {
            return;//只收集一个
        }
        File crashDir = new File(StringDecoder.decode(""));
        if (crashDir.exists()) {
            File[] crashFiles = crashDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.contains(packageName);
                }
            });
            if (crashFiles != null) {
                for (File file : crashFiles) {
                    try {
                        String name = file.getName();
                        if (!name.startsWith(StringDecoder.decode(""))) {
                            name = StringDecoder.decode("") + name;
                        }
                        report.files().add(name, file);
                        report.attach(StringDecoder.decode(""), CrashReport.FileType.LOG);
                    } catch (Throwable skip) {
                    }
                }
            }
        }
    }
}
