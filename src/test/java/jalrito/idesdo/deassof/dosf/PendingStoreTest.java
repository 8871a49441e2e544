package jalrito.idesdo.deassof.dosf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import data.pending.model.PendingItem;
import jalrito.wslo.deassof.Api;

/** A pending file: a save adds to what it holds, a read takes all and removes the file. */
@RunWith(RobolectricTestRunner.class)
public class PendingStoreTest {
    @Test
    public void saveAddsAndReadTakesAll() {
        assertFalse(PendingStore.saveItems(List.of(), "pending"));
        assertTrue(PendingStore.saveItems(List.of(new PendingItem()), "pending"));
        assertTrue(PendingStore.saveItems(List.of(new PendingItem(), new PendingItem()), "pending"));
        assertEquals(3, PendingStore.readItems("pending").size());
        assertFalse(new File(Api.getContext().getFilesDir(), "pending").exists());
        assertEquals(0, PendingStore.readItems("pending").size());
    }
}
