package com.mobile.auth.cache;

import com.mobile.auth.db.DbCache;
import com.mobile.auth.model.CarrierLogRecord;

/** The carrier-log cache that MonitorTask uploads from. */
public class ClientCache extends CacheStore<CarrierLogRecord, DbCache<CarrierLogRecord>> {
}
