// Stand-in for FML's side marker; not Forge's code.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
