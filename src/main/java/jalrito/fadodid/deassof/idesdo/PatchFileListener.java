package jalrito.fadodid.deassof.idesdo;

import java.io.File;

public interface PatchFileListener {
    void onFileReady(File file);
}
