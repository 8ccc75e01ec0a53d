// Stand-in for the game's player (short name wn): inventory, food, abilities and held item.
// Not the game's code.
package unnamed;

public class EntityPlayer extends pr {
    public final Inventory bi = new Inventory();
    public final Abilities bA = new Abilities();
    protected final Food food = new Food();

    public static class Inventory {
        public final zx[] a = new zx[36];
        public int c;

        public int o_() {
            return a.length;
        }

        public zx a(int slot) {
            return a[slot];
        }
    }

    public static class Abilities {
        public boolean d;
    }

    public static class Food {
        public int level = 20;

        public int a() {
            return level;
        }
    }

    public EntityPlayer(String name) {
        this.name = name;
    }

    public Food cl() {
        return food;
    }

    public zx bA() {
        return bi.a[bi.c];
    }

    public void bw() {
    }
}
