package base.stats.core.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import model.event.entry.EventRecord;

/**
 * The events an uploader kept for a later upload, in its store file: loaded with the next batches, removed once sent.
 * A store name that is a folder (its hidden file name blank) keeps nothing.
 */
public final class EventStore {
    private EventStore() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<EventRecord> loadItems(String storeName) {
        File file = new File(storeName);
        if (!file.isFile()) return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<EventRecord>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return new ArrayList<>();
        }
    }

    public static synchronized boolean removeStored(List<EventRecord> events, String storeName) {
        List<EventRecord> kept = loadItems(storeName);
        kept.removeAll(events);
        return write(kept, storeName);
    }

    private static boolean write(List<EventRecord> events, String storeName) {
        File file = new File(storeName);
        if (file.isDirectory()) return false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(events));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
