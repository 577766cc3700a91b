package elements.Tirs;

import controles.ImageManager;
import elements.Element;

/**
 * An enemy shot, fired from the point (x, y) at its centre.
 */
public class TirEnnemi extends Element {

	public TirEnnemi(float x, float y, int vitesseX, int vitesseY) {
		super(x, y, vitesseX, vitesseY, ImageManager.getImagemanager().tirEnnemi);
		// (x, y) becomes the centre.
		centrer();
	}
}
