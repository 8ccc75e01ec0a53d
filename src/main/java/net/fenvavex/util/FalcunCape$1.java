package net.fenvavex.util;

import java.awt.image.BufferedImage;

import unnamed.bet;
import unnamed.bfm;
import unnamed.bfs;
import unnamed.jy;

// Image buffer that reshapes a downloaded cape and assigns its location once loaded
final class FalcunCape$1 implements bfm
{
	final bet cape;
	final jy resourceLocation;
	bfs imageLoader;
	
	FalcunCape$1(bet cape, jy resourceLocation) {
		this.cape = cape;
		this.resourceLocation = resourceLocation;
		
		this.imageLoader = new bfs();
	}
	
	/**
	 * Pads the downloaded image out to a doubled multiple of 64x32.
	 */
	public BufferedImage a(BufferedImage image)
	{
		return FalcunCape.parseCape(image);
	}

	@Override
	public void a() 
	{
		// Runs after loading; points the cape at this texture.
		cape.setLocationOfCape(this.resourceLocation);
	}
}
