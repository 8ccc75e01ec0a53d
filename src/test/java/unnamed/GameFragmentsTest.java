/*
 * Exercises several small game classes on their own. Enum switch tables are read directly and
 * tasks are run against their state. Emerald ore is generated into a stone wall, and a flower
 * entry and the scaled stack renderer are checked.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

/** The game's own classes that shipped with the client: switch tables, tasks, ore generation, flowers, the scaled stack renderer. */
class GameFragmentsTest {

    @Test
    void switchTablesMapEachConstantToItsCase() {
        // Each table is indexed by a constant's ordinal and holds the case number that constant
        // maps to; NORTH gives 1 and EAST 4 here.
        assertEquals(1, FacingSwitchMap.field_178907_a[EnumFacing.NORTH.ordinal()]);
        assertEquals(4, FacingSwitchMap.field_178907_a[EnumFacing.EAST.ordinal()]);
        assertEquals(0, FacingSwitchMap.field_178907_a[EnumFacing.UP.ordinal()], "an unlisted constant stays 0");
        assertEquals(1, SwitchMapFacing.field_178617_a[Facing.DOWN.ordinal()]);
        assertEquals(3, SwitchMapFacing.field_178617_a[Facing.NORTH.ordinal()]);
        assertEquals(5, SwitchMapItemKind.field_178747_a[ItemKind.ItemKindType.DIAMOND.ordinal()]);
        assertEquals(7, ElementTypeSwitchMap.field_181661_a[VertexFormatElement.EnumType.BYTE.ordinal()]);
        assertEquals(17, OptionsSwitchMap.field_151477_a[GameSettings.Options.ENTITY_SHADOWS.ordinal()]);
        assertEquals(2, XorStringHolder.field_179175_a[GlStateManager.ObfuscatedOptionEnum.b.ordinal()]);
        assertEquals(2, XorStringHolderAlt.field_178037_a[Shape.ObfuscatedModeKind.d.ordinal()]);
        assertEquals(4, CipherStringHolder.field_178958_a[Shape.ObfuscatedModeKind.b.ordinal()]);
        assertEquals(5, DesStringHolder.field_178094_a[ObfuscatedStateEnum.e.ordinal()]);
        assertEquals(6, BlowfishStringHolder.field_178400_a[Direction.f.ordinal()]);
        assertEquals(3, BlowfishStringHolder.field_178399_b[Direction.ObfuscatedCategoryKind.c.ordinal()]);
    }

    @Test
    void tasksActOnTheirState() throws Exception {
        // The list check expects exactly the runner's text, so the add task must append that one
        // string once.
        TaskRunnerInner runner = new TaskRunnerInner("entry");
        TaskState state = new TaskState();
        new AddToListTask(runner, state).run();
        assertEquals(java.util.Collections.singletonList("entry"), state.entries);
        // The flag task marks the same runner done, which isDone then reports.
        new FlagSetterTask(runner).run();
        assertTrue(runner.isDone());
        assertTrue(new PosStringTask(new BlockPos(17, 64, -3)).call().startsWith("World: (17,64,-3)"));
        assertEquals("Stone", new StateStringTask(new BlockState(Blocks.STONE)).call());
        assertFalse(new afh$5().get());
        assertTrue(new afh$6().get().isEmpty());
    }

    @Test
    void emeraldOreReplacesStoneOnly() {
        // Fills a wall of stone 16 wide and 28 high in the plane z = 0, from y 4 to 31, leaving
        // every other position unset.
        World world = new World();
        for (int x = 0; x < 16; x++) {
            for (int y = 4; y < 32; y++) {
                world.setBlockState(new BlockPos(x, y, 0), new BlockState(Blocks.STONE));
            }
        }
        assertTrue(new EmeraldGenerator().generate(world, new Random(7), new BlockPos(0, 0, 0)));
        int ore = 0, outsideStone = 0;
        // The scan spans z 0 to 15 but stone only fills z = 0, so any ore found at another z
        // counts as placed where there was no stone.
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 40; y++) {
                for (int z = 0; z < 16; z++) {
                    afh block = world.getBlockState(new BlockPos(x, y, z)).getBlock();
                    ore += block == Blocks.EMERALD_ORE ? 1 : 0;
                    outsideStone += block == Blocks.EMERALD_ORE && z != 0 ? 1 : 0;
                }
            }
        }
        assertTrue(ore >= 1, "some stone became emerald ore");
        assertEquals(0, outsideStone, "no ore where there was no stone");
    }

    @Test
    void flowersWeighAndScaledStacksScale() {
        FlowerEntry flower = new FlowerEntry(new BlockState(Blocks.STONE), 20);
        assertEquals(20, flower.itemWeight);
        assertEquals(Blocks.STONE, flower.state.getBlock());

        ItemStack stack = new ItemStack(new zw(), 3, 1);
        ScaledStackRenderer renderer = new ScaledStackRenderer(new ItemRendererAnon(), stack);
        // Both scales are compared as exact floats, which works because 0.5 and 1.25 are binary
        // fractions.
        assertEquals(0.5f, renderer.getScaleX());
        assertEquals(1.25f, renderer.getScaleY());
        // The EntityData coordinates 1, 2, 3 become the entity's position, so posY reads 2.
        ItemEntity item = (ItemEntity) renderer.createEntity(new World(), new EntityData(1, 2, 3));
        // The entity must hold its own stack, not the renderer's, so changes to one do not reach
        // the other.
        assertNotSame(stack, item.stack);
        assertEquals(3, item.stack.b);
        assertEquals(2, item.posY);
    }
}
