package elements.Tirs;

import java.awt.Graphics;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import controles.Environnement;
import controles.ImageManager;
import elements.Element;

/**
 * A beam from the ship, whose corner is (x, y), to the top of the screen; it follows the ship.
 */
public class Laser extends Element {

	/**
	 * Damage done each second to an enemy in the beam.
	 */
	public int puissance = 15;

	public Laser(int x, int y) {
		this(x, y, ImageManager.getImagemanager().laser);
	}

	protected Laser(int x, int y, ImageIcon image) {
		super(x, y, 0, 0, image);
		suivre(x, y);
	}

	private void suivre(int xJoueur, int yJoueur) {
		// Centred on the ship, 31 from its corner, from its top edge upward.
		x = xJoueur + 31 - getWidth() / 2;
		y = yJoueur;
	}

	@Override
	public void refresh(long t) {
		// Follows the ship on each refresh instead of moving.
		suivre(Environnement.getEnvironnement().joueur.getX(), Environnement.getEnvironnement().joueur.getY());
	}

	@Override
	public void shape(Graphics g) {
		// Stretched from the top of the screen down to y.
		g.drawImage(image.getImage(), (int) x, 0, getWidth(), (int) y, null);
	}

	@Override
	public Area getArea() {
		return new Area(new Rectangle2D.Float(x, 0, getWidth(), y));
	}

	@Override
	public String toString() {
		return "laser";
	}
}
