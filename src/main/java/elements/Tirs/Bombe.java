package elements.Tirs;

import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import controles.ImageManager;
import elements.Element;

/**
 * A blast around (x, y) for a moment: enemy shots in it explode and enemies in it are hurt.
 */
public class Bombe extends Element {

	/**
	 * Lasts 1.5 s.
	 */
	private long duree = 1500;

	public Bombe(int x, int y) {
		super(x, y, 0, 0, ImageManager.getImagemanager().bombe);
		centrer();
	}

	@Override
	public void refresh(long t) {
		duree -= t;
		if (duree <= 0)
			mort = true;
	}

	@Override
	public Area getArea() {
		// Its area is the ellipse inside the picture.
		return new Area(new Ellipse2D.Float(x, y, getWidth(), getHeight()));
	}
}
