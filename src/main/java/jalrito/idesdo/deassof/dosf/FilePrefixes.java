package jalrito.idesdo.deassof.dosf;

import jalrito.wslo.deassof.sajajailo.ProcessInfo;

/** Pending files are named per process: this process's prefix. */
public final class FilePrefixes {
    private FilePrefixes() {
    }

    public static String prefix() {
        return ProcessInfo.getProcessName() + "_";
    }
}
