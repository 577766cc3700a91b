package elements.Tirs;

import controles.ImageManager;
import elements.Element;

/**
 * A shot of the ship; type 0 to 3 picks its image.
 */
public class TirJoueur extends Element {

	public TirJoueur(int x, int y, int vitesseX, int vitesseY, int type) {
		// (x, y) is the corner; a type above 3 is out of the array.
		super(x, y, vitesseX, vitesseY, ImageManager.getImagemanager().tirsJoueur[type]);
	}
}
