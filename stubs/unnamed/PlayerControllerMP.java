// Stand-in for the game's player controller: the player's clicks and uses go to the server, which
// is not rebuilt here, so it only counts them. Not the game's code.
package unnamed;

public class PlayerControllerMP {
    public int rightClicks, uses, blockClicks, blockDamages;

    public PlayerControllerMP(Minecraft mc, NetHandlerPlayClient netHandler) {
    }

    public boolean onPlayerRightClick(EntityPlayerSP player, WorldClient world, ItemStack stack, BlockPos pos, Direction side, Vec3 hitVec) {
        rightClicks++;
        return true;
    }

    public boolean a(bew player, bdb world, zx heldItem, cj pos, cq side, aui hitVec) {
        return onPlayerRightClick(player, world, heldItem, pos, side, hitVec);
    }

    public boolean sendUseItem(EntityPlayer player, World world, ItemStack stack) {
        uses++;
        return true;
    }

    public boolean clickBlock(BlockPos pos, Direction side) {
        blockClicks++;
        return true;
    }

    public boolean onPlayerDamageBlock(BlockPos pos, Direction side) {
        blockDamages++;
        return true;
    }
}
