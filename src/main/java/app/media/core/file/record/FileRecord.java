package app.media.core.file.record;

/**
 * The stored record of a downloaded media file (FileInfo.record).
 */
public class FileRecord {
}
