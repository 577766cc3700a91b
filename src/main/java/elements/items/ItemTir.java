/*
 * A falling shot pickup, named ItemTir by toString, whose getLevel always returns 1.
 */
package elements.items;

import controles.ImageManager;

public class ItemTir extends Item {

	public ItemTir(float x, float y) {
		super(x, y, ImageManager.getImagemanager().itemTir);
	}

	public int getLevel() {
		return 1;
	}

	@Override
	public String toString() {
		return "ItemTir";
	}
}
