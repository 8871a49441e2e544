package org.lorvaria.mediation.am.db;

import android.content.ContentValues;

import analytics.logging.core.event.AdStrategyEvent;

public interface Specification {

    ContentValues getContentValues();

    String whereClause();

    String[] whereArgs();

    String getTableName();

    AdStrategyEvent getAdStrategyEvent();
}
