/*
 * Lists the package names of installed apps and reads the chosen subset from Prefs, the same set
 * MainActivity hands the tunnel when smart proxy is on. init must run before either method,
 * because both use the stored context.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.model.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InstalledApps {
    private static Context context;

    public static void init(Context ctx) {
        // Keeping the application context means this static field holds no Activity.
        context = ctx.getApplicationContext();
    }

    public static List<String> getPackageNames() {
        List<String> names = new ArrayList<String>();
        // Flag 0 asks for every installed app with no extra metadata.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static Set<String> getSelectedPackages() {
        return Prefs.getInstance(context).getAllowedApps();
    }
}
