// Stand-in for the multidex support library's installer (MultiDex; the host VM loads every class
// itself).
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDex {
    /**
     * Source apks that install has already handled.
     */
    public static final HashSet<String> installedApks = new HashSet<>();

    /**
     * True on a VM whose version is 2.1 or later, as ART's is: such a VM loads secondary dex files
     * itself.
     */
    public static final boolean vmHasMultidexSupport = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    private static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 && !parts[1].isEmpty() ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Records the apk as installed. Its classes are already on this host's class path, so there
     * are no secondary dex files to extract into the data dir.
     */
    public static void install(Context context, File sourceApk, File dataDir) {
        synchronized (installedApks) {
            installedApks.add(sourceApk.getPath());
        }
    }
}
