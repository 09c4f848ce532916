package com.mobile.auth.cache;

import com.mobile.auth.db.DbCache;
import com.mobile.auth.model.BaseToken;

/** Holds the database cache that a task reads its records from. */
public class CacheStore<T extends BaseToken, D extends DbCache<T>> {
}
