// Stand-in for the game's item renderer that the scaled stack renderer belongs to; not the game's code.
package unnamed;

public class ItemRendererAnon {
}
