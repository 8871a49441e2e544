package app.home.feature.impl.misc;

import android.os.Looper;
import android.util.Printer;

import app.crash.report.deassof;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Map;

public class CrashLogger extends deassof implements Printer {
    public static final ArrayList<String> logLines = new ArrayList<>();

    public static byte[] buildStackDump(Map<Thread, StackTraceElement[]> traces) throws IOException {
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        BufferedWriter dataWriter = new BufferedWriter(new OutputStreamWriter(dataStream));

        for (Map.Entry<Thread, StackTraceElement[]> entry : traces.entrySet()) {
            Thread thread = entry.getKey();
            dataWriter.write(app.common.base.core.StringCipher.decode("") + thread.getId() + app.common.base.core.StringCipher.decode("") + thread.getName() + "\n");
            for (StackTraceElement frame : entry.getValue()) {
                dataWriter.write(" " + frame + "\n");
            }
        }

        dataWriter.flush();
        byte[] compressedData = dataStream.toByteArray();
        dataWriter.close();
        return compressedData;
    }

    @Override
    public void deassof(jalrito.soldenor.deassof.mimerel_2 logger, Thread crashingThread, Throwable exception) {
        Looper.getMainLooper().setMessageLogging(null);
        jalrito.soldenor.deassof.mimerel_2.idesdo field = logger.fofaad();

        // Attach the recent looper log lines
        StringBuilder logBuilder = new StringBuilder();
        for (String line : logLines) {
            logBuilder.append(line).append("\n");
        }
        field.fdwol(app.common.base.core.StringCipher.decode(""), logBuilder.toString());

        try {
            // Attach the stack dump of all threads
            Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
            field.iidij(app.common.base.core.StringCipher.decode(""), String.valueOf(traces.size()));
            byte[] data = buildStackDump(traces);
            field.mimerel(app.common.base.core.StringCipher.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void println(String x) {
        logLines.add(System.currentTimeMillis() + " " + x);
        if (logLines.size() > 10) {
            logLines.remove(0);
        }
    }
}
