// Stand-in for the game's Entity (another name of it); not the game's code.
package unnamed;

public class pk extends Entity {}
