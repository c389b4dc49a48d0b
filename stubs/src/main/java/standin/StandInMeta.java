// Stand-in for the server's item meta behind the Bukkit API (not served by any registry).
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * An item's damage and persistent data; a shulker box's meta also holds the box's contents.
 */
public class StandInMeta implements Damageable {
    private int damage;
    private HashMap<NamespacedKey, Object> persistentData = new HashMap<>();

    public static ItemMeta create(Material type) {
        // Only the uncoloured SHULKER_BOX gets BlockStateMeta here, while Bukkit gives it to
        // coloured shulker boxes too.
        return type == Material.SHULKER_BOX ? new ShulkerBoxMeta() : new StandInMeta();
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer() {
            @Override
            public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
                persistentData.put(key, value);
            }

            @Override
            public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
                return type.getComplexType().isInstance(persistentData.get(key));
            }
        };
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.persistentData = new HashMap<>(persistentData);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static class ShulkerBoxMeta extends StandInMeta implements BlockStateMeta {
        private StandInBlockState.ShulkerBoxState state = new StandInBlockState.ShulkerBoxState(null);

        @Override
        public BlockState getBlockState() {
            return state.copy();
        }

        @Override
        public void setBlockState(BlockState blockState) {
            // A state that is not this stub's shulker box state fails with a ClassCastException,
            // where Bukkit rejects a mismatched state with an IllegalArgumentException.
            state = ((StandInBlockState.ShulkerBoxState) blockState).copy();
        }

        @Override
        public ShulkerBoxMeta clone() {
            ShulkerBoxMeta copy = (ShulkerBoxMeta) super.clone();
            copy.state = state.copy();
            return copy;
        }
    }
}
