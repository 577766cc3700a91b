package elements.Tirs;

import controles.ImageManager;

/**
 * The laser and a bomb together: a wider, stronger beam that lasts three seconds.
 */
public class LaserBombe extends Laser {

	private long duree = 3000;

	public LaserBombe(int x, int y) {
		super(x, y, ImageManager.getImagemanager().laserBombe);
		// Four times the laser's 15.
		puissance = 60;
	}

	@Override
	public void refresh(long t) {
		// Follows the ship, then counts down its 3 s.
		super.refresh(t);
		duree -= t;
		if (duree <= 0)
			mort = true;
	}

	@Override
	public String toString() {
		return "laserBombe";
	}
}
