// Stand-in for the game's network packet, as the packet events carry it; not the game's code.
package unnamed;

public interface Packet {
}
