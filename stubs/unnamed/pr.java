// Stand-in for the game's EntityLivingBase (another name of it); not the game's code.
package unnamed;

public class pr extends EntityLivingBase {}
