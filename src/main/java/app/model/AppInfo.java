/*
 * Pairs a display label with an installed application's ApplicationInfo.
 */
package app.model;

import android.content.pm.ApplicationInfo;

public class AppInfo {
	public String label;
	public ApplicationInfo applicationInfo;
}
