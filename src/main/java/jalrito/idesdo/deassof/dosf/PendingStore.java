package jalrito.idesdo.deassof.dosf;

import android.content.Context;

import data.pending.model.PendingEntry;
import data.pending.model.PendingItem;

import sdk.analytics.core.events.EventSender;
import jalrito.wslo.deassof.Api;

import util.text.core.decode.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PendingStore {

  public static List<PendingItem> readItems(final String pendingFileName) {
    List<PendingItem> items = new ArrayList<>();
    ObjectInputStream objectInputStream = null;
    final int MAX_SIZE = 2*1024*1024;

    try {
      // Oversized files are dropped instead of read
      if (fileSize(new File(Api.getContext().getFilesDir() + StringDecoder.decode("") + pendingFileName))
          > MAX_SIZE) {
        EventSender.sendCodeEvent(31);
        Api.getContext().deleteFile(pendingFileName);
      } else {
        objectInputStream = new ObjectInputStream(Api.getContext().openFileInput(pendingFileName));
        items = Arrays.asList((PendingItem[]) objectInputStream.readObject());
        Api.getContext().deleteFile(pendingFileName);
      }
    } catch (FileNotFoundException ignored) {

    } catch (ClassNotFoundException ignored) {

    } catch (IOException ignored) {

    } finally {
      if (objectInputStream != null) {
        try {
          objectInputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    return items;
  }

  public static List<PendingEntry> readEntries(final String pendingFileName) {
    List<PendingEntry> items = new ArrayList<>();
    ObjectInputStream objectInputStream = null;
    final int MAX_SIZE = 2*1024*1024;

    try {
      // Oversized files are dropped instead of read
      if (fileSize(new File(Api.getContext().getFilesDir() + StringDecoder.decode("") + pendingFileName))
          > MAX_SIZE) {
        EventSender.sendCodeEvent(30);
        Api.getContext().deleteFile(pendingFileName);
      } else {
        objectInputStream = new ObjectInputStream(Api.getContext().openFileInput(pendingFileName));
        items = Arrays.asList((PendingEntry[]) objectInputStream.readObject());
        Api.getContext().deleteFile(pendingFileName);
      }
    } catch (Exception ignored) {

    } finally {
      if (objectInputStream != null) {
        try {
          objectInputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return items;
  }

  // True if some file matches the template and is not the merged target file itself
  public static boolean hasPendingFiles(final String[] filenames, final String template) {
    if (filenames != null) {
      for (int i = 0; i < filenames.length; i++) {
        if (filenames[i].contains(template) && !filenames[i].equals(FilePrefixes.prefix() + template)) {
          return true;
        }
      }
    }
    return false;
  }

  public static void mergeItemFiles() {
    File appFolder = new File(
        (Api.getContext().getFilesDir()) + "");
    List<PendingItem> items = new ArrayList<>();
    final String[] filenames = appFolder.list();
    if (hasPendingFiles(filenames, StringDecoder.decode(""))) {
      for (int i = 0; i < filenames.length; i++) {
        if (filenames[i] != null) {
          if (filenames[i].contains(StringDecoder.decode(""))) {
            items.addAll(readItems(filenames[i]));
          }
        }
      }
      saveItems(items,
          FilePrefixes.prefix() + StringDecoder.decode("") + StringDecoder.decode(""));
    }
  }

  public static void mergeEntryFiles() {
    File appFolder = new File(
        (Api.getContext().getFilesDir()) + "");
    List<PendingEntry> items = new ArrayList<>();
    final String[] filenames = appFolder.list();
    if (hasPendingFiles(filenames, StringDecoder.decode(""))) {
      for (int i = 0; i < filenames.length; i++) {
        if (filenames[i] != null) {
          if (filenames[i].contains(StringDecoder.decode(""))) {
            items.addAll(readEntries(filenames[i]));
          }
        }
      }
      saveEntries(items,
          FilePrefixes.prefix() + StringDecoder.decode("") + StringDecoder.decode(""));
    }
  }

  public static void mergeOtherEntryFiles() {
    File appFolder = new File(
        (Api.getContext().getFilesDir()) + "");
    List<PendingEntry> items = new ArrayList<>();
    final String[] filenames = appFolder.list();
    if (hasPendingFiles(filenames, StringDecoder.decode(""))) {
      for (int i = 0; i < filenames.length; i++) {
        if (filenames[i] != null) {
          if (filenames[i].contains(StringDecoder.decode(""))) {
            items.addAll(readEntries(filenames[i]));
          }
        }
      }
      saveEntries(items, FilePrefixes.prefix() + StringDecoder.decode("") + StringDecoder.decode(""));
    }
  }

  public static void mergeOtherItemFiles() {
    File appFolder = new File(
        (Api.getContext().getFilesDir()) + "");
    List<PendingItem> items = new ArrayList<>();
    final String[] filenames = appFolder.list();
    if (hasPendingFiles(filenames, StringDecoder.decode(""))) {
      for (int i = 0; i < filenames.length; i++) {
        if (filenames[i] != null) {
          if (filenames[i].contains(StringDecoder.decode(""))) {
            items.addAll(readItems(filenames[i]));
          }
        }
      }
      saveItems(items,
          FilePrefixes.prefix() + StringDecoder.decode("") + StringDecoder.decode(""));
    }
  }

  public static boolean saveItems(final List<PendingItem> items, final String filename) {
    boolean result = false;

    if (items != null) {
      if (items.size() > 0) {
        List<PendingItem> items2 = new ArrayList<>();
        items2.addAll(readItems(filename));
        items2.addAll(items);

        ObjectOutputStream objectOutputStream = null;
        try {
          objectOutputStream =
              new ObjectOutputStream(
                  new BufferedOutputStream(Api.getContext().openFileOutput(filename, Context.MODE_PRIVATE)));
          final PendingItem[] itemsRef = new PendingItem[items2.size()];
          items2.toArray(itemsRef);
          objectOutputStream.writeObject(itemsRef);
          result = true;
        } catch (Exception ignored) {
        } finally {
          try {
            if (objectOutputStream != null) objectOutputStream.close();
          } catch (Exception ignored) {
          }
        }
      }
    }

    return result;
  }

  public static boolean saveEntries(final List<PendingEntry> items, final String filename) {
    boolean result = false;
    if(items != null) {
      if(items.size() > 0) {
        List<PendingEntry> items2 = new ArrayList<>();
        items2.addAll(readEntries(filename));
        items2.addAll(items);
        ObjectOutputStream objectOutputStream = null;
        try {
          objectOutputStream =
              new ObjectOutputStream(
                  new BufferedOutputStream(Api.getContext().openFileOutput(filename, Context.MODE_PRIVATE)));
          final PendingEntry[] events = new PendingEntry[items2.size()];
          items2.toArray(events);
          objectOutputStream.writeObject(events);
          result= true;
        } catch (Exception e) {
        } finally {
          try {
            if (objectOutputStream != null) objectOutputStream.close();
          } catch (Exception ignored) {
          }
        }
      }
    }

    return result;
  }

  public static long fileSize(final File file) {
    return file.exists() && file.isFile() ? file.length() : 0L;
  }
}
