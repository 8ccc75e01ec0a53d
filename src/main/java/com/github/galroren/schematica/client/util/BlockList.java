package com.github.galroren.schematica.client.util;

import java.util.ArrayList;
import java.util.List;

import unnamed.cj;
import unnamed.zx;

/**
 * The materials of a schematic: each item with how many are needed and where they go.
 */
public class BlockList extends ArrayList<BlockList.WrappedItemStack> {
    public static class WrappedItemStack {
        public final zx itemStack;
        public final String name;
        public int total;
        public final List<cj> positions = new ArrayList<>();

        public WrappedItemStack(zx itemStack, String name) {
            this.itemStack = itemStack;
            this.name = name;
        }

        public String getItemStackDisplayName() {
            return name;
        }

        /**
         * The amount in stacks of 64 and the rest, as "2x64+5" for 133.
         */
        public String getFormattedAmount() {
            return total >= 64 ? total / 64 + "x64+" + total % 64 : String.valueOf(total);
        }
    }
}
