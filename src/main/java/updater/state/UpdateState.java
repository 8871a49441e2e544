package updater.state;

/**
 * The update being fetched: the type of its file ("apk" for an installable package).
 */
public final class UpdateState {
    public static String fileType;

    public static String getFileType() {
        return fileType;
    }
}
