/*
 * Extends the multiplayer controller with a flag that is true only while one of four actions runs
 * in the superclass: sendUseItem, onPlayerDamageBlock, onPlayerRightClick or clickBlock. Each
 * override sets the flag, delegates to super and then clears it. Through isActing(), other code
 * can tell whether it is being reached from inside one of those calls.
 */
package optifine;

import unnamed.World;
import unnamed.Vec3;
import unnamed.Minecraft;
import unnamed.NetHandlerPlayClient;
import unnamed.PlayerControllerMP;
import unnamed.WorldClient;
import unnamed.EntityPlayerSP;
import unnamed.BlockPos;
import unnamed.Direction;
import unnamed.EntityPlayer;
import unnamed.ItemStack;

public class PlayerControllerOF extends PlayerControllerMP
{
    private static int[] intConstants;
    private boolean acting;

    static {
        initIntConstants();
    }

    @Override
    public boolean sendUseItem(EntityPlayer player, World world, ItemStack stack) {
        this.acting = intConstants[1] != 0;
        boolean flag = super.sendUseItem(player, world, stack);
        // If the superclass call throws, this line is skipped and the flag stays true.
        this.acting = intConstants[0] != 0;
        return flag;
    }

    public PlayerControllerOF(Minecraft minecraft, NetHandlerPlayClient netHandler) {
        super(minecraft, netHandler);
        // The flag starts false, since intConstants[0] is 0.
        this.acting = intConstants[0] != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        // This works out to 76 & ~76, which is 0 (false); index 1 is 1 (true).
        intConstants[0] = (180 + 123 - 184 + 127 ^ 139 + 4 - 26 + 69) & (88 + 54 - 20 + 18 ^ 85 + 63 - 102 + 146 ^ -" ".length());
        intConstants[1] = " ".length();
    }

    @Override
    public boolean onPlayerDamageBlock(BlockPos pos, Direction side) {
        this.acting = intConstants[1] != 0;
        boolean flag = super.onPlayerDamageBlock(pos, side);
        this.acting = intConstants[0] != 0;
        return flag;
    }

    /**
     * The flag is only ever written by the constructor and the four overrides.
     */
    public boolean isActing()
    {
        return this.acting;
    }

    @Override
    public boolean onPlayerRightClick(EntityPlayerSP player, WorldClient world, ItemStack stack, BlockPos pos, Direction side, Vec3 hitVec) {
        this.acting = intConstants[1] != 0;
        boolean flag = super.onPlayerRightClick(player, world, stack, pos, side, hitVec);
        this.acting = intConstants[0] != 0;
        return flag;
    }

    @Override
    public boolean clickBlock(BlockPos pos, Direction side) {
        this.acting = intConstants[1] != 0;
        boolean flag = super.clickBlock(pos, side);
        this.acting = intConstants[0] != 0;
        return flag;
    }
}
