/*
 * Builds a space-separated key/value description from the KeyValueEntry set that a Firebase
 * component container supplies, and registers itself as the DescriptionProvider component. The
 * text for the injected set is computed once, in the constructor. describe then appends whatever
 * entries the DependencyRegistry singleton holds at call time.
 */
package app.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class ComponentDescriber implements DescriptionProvider {
    private final String description;
    private final DependencyRegistry registry;

    ComponentDescriber(Set<KeyValueEntry> set, DependencyRegistry registry) {
        this.description = describeDependencies(set);
        this.registry = registry;
    }

    public static Component<DescriptionProvider> createComponent() {
        return Component.builder(DescriptionProvider.class)
                .add(Dependency.setOf(KeyValueEntry.class))
                .factory(container -> createInstance(container))
                .build();
    }

    private static DescriptionProvider createInstance(ComponentContainer container) {
        return new ComponentDescriber(
                container.setOf(KeyValueEntry.class),
                DependencyRegistry.getInstance()
        );
    }

    private static String describeDependencies(Set<KeyValueEntry> dependencies) {
        StringBuilder sb = new StringBuilder();
        Iterator<KeyValueEntry> iterator = dependencies.iterator();

        while (iterator.hasNext()) {
            KeyValueEntry next = iterator.next();
            // Each entry renders as key/value with single spaces between entries and none at the
            // end. {a=1, b=2} gives "a/1 b/2" in the set's iteration order, and an empty set gives
            // an empty string.
            sb.append(next.getKey()).append('/').append(next.getValue());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }


    @Override
    public String describe() {
        Set<KeyValueEntry> dependencies = registry.getDependencies();
        // An empty registry set returns the stored text alone, with no trailing space added.
        if (dependencies.isEmpty()) {
            return description;
        } else {
            // The registry entries follow the stored description after one space, e.g. "a/1" plus
            // registry entry c/3 gives "a/1 c/3".
            return description + " " + describeDependencies(registry.getDependencies());
        }
    }
}
