// Stand-in for FML's pre-initialisation event; not Forge's code.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
