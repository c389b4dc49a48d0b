// Stand-in for the server's block states behind the Bukkit API (not served by any registry).
package standin;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.ShulkerBox;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A snapshot of a block's type. Snapshots of the same block with the same type are equal; one
 * held by an item has no block.
 */
public class StandInBlockState implements BlockState {
    protected final Block block;
    private final Material type;

    StandInBlockState(Block block, Material type) {
        this.block = block;
        this.type = type;
    }

    public static BlockState of(Block block) {
        // Only the uncoloured SHULKER_BOX gets a ShulkerBox state here, while Bukkit's state for
        // every coloured shulker box is a ShulkerBox too.
        return block.getType().name().endsWith("_SIGN") ? new SignState(block)
                : block.getType() == Material.SHULKER_BOX ? new ShulkerBoxState(block)
                : new StandInBlockState(block, block.getType());
    }

    @Override
    public int getX() {
        return block.getX();
    }

    @Override
    public int getY() {
        return block.getY();
    }

    @Override
    public int getZ() {
        return block.getZ();
    }

    @Override
    public boolean update() {
        // For a plain type this writes nothing and only reports whether the block still has the
        // snapshot's type, whereas Bukkit's update() also applies the snapshot to the block.
        return block != null && block.getType() == type;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null && obj.getClass() == getClass() && block != null
                && block == ((StandInBlockState) obj).block && type == ((StandInBlockState) obj).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, type);
    }

    public static class SignState extends StandInBlockState implements Sign {
        private final String[] lines;
        private boolean editable;

        SignState(Block block) {
            super(block, block.getType());
            lines = block.signLines.clone();
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        /**
         * Writes the lines to the sign block.
         */
        @Override
        public boolean update() {
            if (!super.update()) {
                return false;
            }
            System.arraycopy(lines, 0, block.signLines, 0, lines.length);
            return true;
        }
    }

    public static class ShulkerBoxState extends StandInBlockState implements ShulkerBox {
        private final Inventory inventory = new Inventory(27, "Shulker Box");

        ShulkerBoxState(Block block) {
            super(block, Material.SHULKER_BOX);
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }

        ShulkerBoxState copy() {
            ShulkerBoxState copy = new ShulkerBoxState(block);
            ItemStack[] contents = inventory.getContents();
            for (int i = 0; i < contents.length; i++) {
                contents[i] = contents[i] == null ? null : contents[i].clone();
            }
            copy.inventory.setContents(contents);
            return copy;
        }
    }
}
