/*
 * Produces Firebase components that contribute KeyValueEntry values into a set. create adds a
 * fixed key and value. createWithResolver declares a required Context dependency and computes the
 * value from that Context when the container builds the entry.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class ComponentFactory {

    public static Component<KeyValueEntry> create(String key, String value) {
        return Component.intoSet(KeyValueEntry.create(key, value), KeyValueEntry.class);
    }

    public static Component<KeyValueEntry> createWithResolver(String key, ValueResolver resolver) {
        return Component.intoSetBuilder(KeyValueEntry.class)
                .add(Dependency.required(Context.class))
                .factory(container -> resolveWithContext(key, resolver, container))
                .build();
    }

    private static KeyValueEntry resolveWithContext(String key, ValueResolver resolver, ComponentContainer container) {
        // The resolver gets the container's Context, and its return value becomes the entry's
        // value under the given key.
        return KeyValueEntry.create(key, resolver.resolve(container.get(Context.class)));
    }

    public interface ValueResolver {
        String resolve(Object arg);
    }
}
