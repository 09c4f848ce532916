package com.mobile.auth.cache;

import com.mobile.auth.db.DbCache;
import com.mobile.auth.model.AuthLogRecord;

/** The auth-log cache that CountTask uploads from. */
public class ServerCache extends CacheStore<AuthLogRecord, DbCache<AuthLogRecord>> {
}
