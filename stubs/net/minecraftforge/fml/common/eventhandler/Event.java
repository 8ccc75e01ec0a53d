// Stand-in for Forge's event base class; not Forge's code.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
