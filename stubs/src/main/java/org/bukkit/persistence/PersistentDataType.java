// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.persistence;

/**
 * @param <T> the stored type.
 * @param <Z> the type callers see.
 */
public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<Z> getComplexType();
}
