/*
 * A falling bomb pickup, drawn with itemBombe and named ItemBombe by toString.
 */
package elements.items;

import controles.ImageManager;

public class ItemBombe extends Item {

	public ItemBombe(float x, float y) {
		super(x, y, ImageManager.getImagemanager().itemBombe);
	}

	@Override
	public String toString() {
		return "ItemBombe";
	}
}
