package app.data.local.db.dao;

import java.util.Collections;
import java.util.List;

public final class DefaultRecordDao implements RecordDao {
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

}
