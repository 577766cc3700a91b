package elements.items;

import javax.swing.ImageIcon;

import controles.SonManager;
import elements.Element;

/**
 * Left by a destroyed enemy at (x, y), its centre; it falls slowly until the ship picks it up.
 * toString gives the class name that Joueur.collision(Item) compares.
 */
public abstract class Item extends Element {

	public Item(float x, float y, ImageIcon image) {
		// Falls at 60 px/s whatever the scrolling speed.
		super(x, y, 0, 60, image);
		centrer();
	}

	@Override
	public void explose() {
		mort = true;
		// The pickup sound of every item but ItemPoint.
		SonManager.getSonManager().jouerItemtir();
	}
}
