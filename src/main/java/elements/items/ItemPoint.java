/*
 * A falling point pickup worth 500 by getPoint; when taken, it plays the points sound instead of
 * Item's sound.
 */
package elements.items;

import controles.ImageManager;
import controles.SonManager;

public class ItemPoint extends Item {

	public ItemPoint(float x, float y) {
		super(x, y, ImageManager.getImagemanager().itemPoint);
	}

	public int getPoint() {
		return 500;
	}

	@Override
	public void explose() {
		mort = true;
		SonManager.getSonManager().jouerPoints();
	}

	@Override
	public String toString() {
		return "ItemPoint";
	}
}
