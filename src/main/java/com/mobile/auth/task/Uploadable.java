package com.mobile.auth.task;

/** Where a task hands the records it uploads. */
public interface Uploadable<T> {
}
