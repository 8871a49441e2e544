package app.core.data.template.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.editor.main.feature.db.entity.TemplateUseRecord;
import app.base.util.text.StringDecoder;

import java.util.List;

@Dao
public interface TemplateUseDao {
    @Query("SELECT * FROM template_use_record GROUP BY TEMPLATE_ID ORDER BY CREATE_TIME DESC LIMIT :max ")
    List<TemplateUseRecord> findRecent(int max);

    @Insert(onConflict = 1)
    void insert(TemplateUseRecord record);

    @Query("DELETE  FROM template_use_record where TEMPLATE_ID=:templateId")
    void deleteByTemplateId(String templateId);

    @Query("DELETE FROM template_use_record")
    void deleteAll();

    @Query("DELETE  FROM template_use_record where ZIP_URL LIKE '%;%'")
    void deleteZipUrlWithSemicolon();

    final class DefaultImpls {
        // Uses a limit of 500 when the caller leaves the limit out.
        public static List findRecentWithDefaults(TemplateUseDao dao, int max, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            }
            return dao.findRecent((mask & 1) != 0 ? 500 : max);
        }
    }
}
