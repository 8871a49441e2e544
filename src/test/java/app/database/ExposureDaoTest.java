package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exposure table: a replace keeps only the new rows (equal items once), a flag update matches all three ids. */
@RunWith(RobolectricTestRunner.class)
public class ExposureDaoTest {

    @Test
    public void replaceThenFlagUpdate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE exp (fid TEXT, lid TEXT, vid TEXT, et INTEGER, cfg TEXT, wo INTEGER)");
        ExposureDao dao = new ExposureDao(db);
        dao.replaceAll(List.of(new ExposureItem("old", "l", "v", List.of("c"), 1L, false)));

        ExposureItem a = new ExposureItem("f1", "l1", "v1", Arrays.asList("x", "y"), 10L, false);
        ExposureItem b = new ExposureItem("f2", "l2", "v2", List.of("z"), 20L, false);
        assertTrue(dao.replaceAll(Arrays.asList(a, b, new ExposureItem("f1", "l1", "v1", List.of(), 30L, false))));
        Set<ExposureItem> rows = dao.loadAll();
        assertEquals(2, rows.size());
        ExposureItem read = rows.stream().filter(i -> i.fid.equals("f2")).findFirst().get();
        assertEquals(List.of("z"), read.configs);
        assertEquals(20L, read.exposeTime);

        dao.updateFlag(List.of(new ExposureItem("f2", "l2", "v2", List.of(), 0L, false), new ExposureItem("f1", "l1", "other", List.of(), 0L, false)), true);
        for (ExposureItem item : dao.loadAll()) {
            assertEquals(item.fid, item.fid.equals("f2"), item.woFlag);
        }
    }
}
