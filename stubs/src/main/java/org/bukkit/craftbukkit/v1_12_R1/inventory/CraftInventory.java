// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory, the player inventory and inventory views), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements Inventory {
    private final ItemStack[] items;
    private final InventoryType type;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryType type, int size, String title) {
        this.items = new ItemStack[size];
        this.type = type;
        this.title = title;
    }

    /** The slots that addItem, contains, first and remove look at (all but the armour and off hand of a player). */
    protected int storageSize() {
        return items.length;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    /** The stack in the slot itself (changing it changes the slot), or null when the slot is empty. */
    @Override
    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        if (item != null && (item.getAmount() <= 0 || item.getType() == Material.AIR)) {
            items[index] = null;
        }
        return items[index];
    }

    /** Puts a copy of the item in the slot. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Fills partial stacks of the same item first, then empty slots; returns what did not fit. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack item = add[i].clone();
            int max = Math.min(64, item.getType().getMaxStackSize());
            while (item.getAmount() > 0) {
                int slot = -1;
                for (int s = 0; s < storageSize() && slot < 0; s++) {
                    ItemStack stack = getItem(s);
                    slot = stack != null && stack.getAmount() < max && stack.isSimilar(item) ? s : -1;
                }
                if (slot >= 0) {
                    ItemStack partial = getItem(slot);
                    int moved = Math.min(item.getAmount(), max - partial.getAmount());
                    partial.setAmount(partial.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                    continue;
                }
                slot = firstEmpty();
                if (slot < 0) {
                    leftover.put(i, item);
                    break;
                }
                ItemStack stack = item.clone();
                stack.setAmount(Math.min(item.getAmount(), max));
                setItem(slot, stack);
                item.setAmount(item.getAmount() - stack.getAmount());
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /** True when a slot holds an item equal to this one, amount included. */
    @Override
    public boolean contains(ItemStack item) {
        return item != null && first(item) >= 0;
    }

    /** The first slot holding an item equal to this one, amount included. */
    @Override
    public int first(ItemStack item) {
        for (int i = 0; i < storageSize(); i++) {
            if (item.equals(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    /** Removes every stack equal to this one, amount included. */
    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < storageSize(); i++) {
            if (item.equals(getItem(i))) {
                items[i] = null;
            }
        }
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    /** Stand-in for CraftBukkit's CraftInventoryPlayer: 36 storage slots (0-8 the hotbar), armour 36-39, off hand 40. */
    public static final class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
        private int heldSlot;

        public CraftInventoryPlayer() {
            super(InventoryType.PLAYER, 41, "container.inventory");
        }

        @Override
        protected int storageSize() {
            return 36;
        }

        @Override
        public int getHeldItemSlot() {
            return heldSlot;
        }

        @Override
        public void setHeldItemSlot(int slot) {
            if (slot < 0 || slot > 8) {
                throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
            }
            heldSlot = slot;
        }
    }

    /** Stand-in for CraftBukkit's CraftInventoryView: a menu (or the crafting grid) above the player's inventory. */
    public static final class CraftInventoryView extends InventoryView {
        private final HumanEntity player;
        private final Inventory top;
        private final Inventory bottom;

        public CraftInventoryView(HumanEntity player, Inventory top, Inventory bottom) {
            this.player = player;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public Inventory getBottomInventory() {
            return bottom;
        }

        @Override
        public HumanEntity getPlayer() {
            return player;
        }

        @Override
        public InventoryType getType() {
            return top.getType();
        }
    }
}
