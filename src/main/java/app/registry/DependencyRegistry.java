/*
 * Process-wide singleton holding a set of KeyValueEntry values, created lazily with double-checked
 * locking.
 */
package app.registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DependencyRegistry {
    /**
     * volatile makes a fully constructed instance visible to threads that read the field outside
     * the lock.
     */
    private static volatile DependencyRegistry instance;
    private final Set<KeyValueEntry> dependencies = new HashSet<>();

    DependencyRegistry() {
    }

    public static DependencyRegistry getInstance() {
        DependencyRegistry result = instance;
        if (result == null) {
            synchronized (DependencyRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new DependencyRegistry();
                }
            }
        }

        return result;
    }

    Set<KeyValueEntry> getDependencies() {
        synchronized (dependencies) {
            // Returns a read-only view of the live set rather than a copy, so later changes to the
            // set show through it.
            return Collections.unmodifiableSet(dependencies);
        }
    }
}
