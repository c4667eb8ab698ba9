/*
 * Version constants; VERSION_NAME concatenates to "8.1.4.gs", the same as
 * GameConfig.SDK_VERSION_FULL.
 */
package com.galneza.config;

public class VersionInfo {
	public static final String VERSION_CHANNEL = "gs";
	public static final String VERSION_APP = "32";
	public static final String VERSION_NAME = "8.1.4" + "." + VERSION_CHANNEL;

	public static void logVersion(String tag) {
	}
}
