// Stand-in for the server's block data behind the Bukkit API (not served by any registry).
package standin;

import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Campfire;

/**
 * A block type's data: the age of crops, with each crop's real maximum, and a campfire's flames.
 */
public class StandInBlockData implements BlockData {
    private final Material material;

    protected StandInBlockData(Material material) {
        this.material = material;
    }

    /**
     * @return the type's default: age 0 for a crop, a lit campfire that is no signal fire.
     */
    public static BlockData create(Material material) {
        return switch (material) {
            case WHEAT, CARROTS, POTATOES -> new AgeableData(material, 7);
            case BEETROOTS, NETHER_WART -> new AgeableData(material, 3);
            case COCOA -> new AgeableData(material, 2);
            case CAMPFIRE -> new CampfireData();
            // Types this switch does not name get plain data with neither interface, even
            // SOUL_CAMPFIRE and crops that age such as SWEET_BERRY_BUSH, whereas Bukkit gives
            // those types Campfire or Ageable data.
            default -> new StandInBlockData(material);
        };
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public BlockData clone() {
        try {
            return (BlockData) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static class AgeableData extends StandInBlockData implements Ageable {
        private final int maximumAge;
        private int age;

        AgeableData(Material material, int maximumAge) {
            super(material);
            this.maximumAge = maximumAge;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public void setAge(int age) {
            if (age < 0 || age > maximumAge) {
                throw new IllegalArgumentException("Age " + age + " is not between 0 and " + maximumAge);
            }
            this.age = age;
        }

        @Override
        public int getMaximumAge() {
            return maximumAge;
        }
    }

    public static class CampfireData extends StandInBlockData implements Campfire {
        private boolean lit = true;
        private boolean signalFire;

        CampfireData() {
            super(Material.CAMPFIRE);
        }

        @Override
        public boolean isLit() {
            return lit;
        }

        @Override
        public void setLit(boolean lit) {
            this.lit = lit;
        }

        @Override
        public boolean isSignalFire() {
            return signalFire;
        }

        @Override
        public void setSignalFire(boolean signalFire) {
            this.signalFire = signalFire;
        }
    }
}
