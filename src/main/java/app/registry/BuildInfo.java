package app.registry;

import kotlin.KotlinVersion;

public abstract class BuildInfo {

    /**
     * Returns null instead of failing when the Version class cannot be loaded.
     */
    public static String findVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // the runtime library may be missing from the classpath
            return null;
        }
    }
}
