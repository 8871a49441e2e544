package jalrito.fadodid.deassof.idesdo;

public interface VersionInfo {
    String getPatchId();
    String getMd5();
}
