package com.mobile.auth.task.plugin;

/** What a task keeps in its plug-in map. */
public interface PluginListener {
}
