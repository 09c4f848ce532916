package com.mobile.auth.task.plugin;

/** A plug-in that a task carries. */
public interface Plugin {
}
