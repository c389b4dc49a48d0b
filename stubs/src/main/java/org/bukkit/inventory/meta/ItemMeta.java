// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta extends Cloneable {
    PersistentDataContainer getPersistentDataContainer();

    ItemMeta clone();
}
