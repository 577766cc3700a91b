/*
 * Builds one shared set of pictures when the class loads, every path prefixed with Images/ by
 * charger. The boss array is left empty here.
 */
package controles;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * Images shared by every element, loaded once; boss is set by each level.
 */
public class ImageManager {

	private static ImageManager imageManager = new ImageManager();

	public ImageIcon[] boss;
	/**
	 * Four shot pictures for shot types 0 to 3, and three enemy pictures for enemy types 0 to 2.
	 */
	public ImageIcon[] tirsJoueur = new ImageIcon[4];
	public ImageIcon[] ennemis = new ImageIcon[3];
	public ImageIcon tirEnnemi, itemPoint, itemTir, itemBombe, bombe, laser, laserBombe, explosion;

	private ImageManager() {
		for (int i = 0; i < tirsJoueur.length; i++)
			tirsJoueur[i] = charger("Tirs/tir" + i + ".png");
		for (int i = 0; i < ennemis.length; i++)
			ennemis[i] = charger("Ennemis/ennemi" + i + ".png");
		tirEnnemi = charger("Tirs/tirEnnemi.png");
		itemPoint = charger("Items/point.png");
		itemTir = charger("Items/tir.png");
		itemBombe = charger("Items/bombe.png");
		bombe = charger("Tirs/bombe.png");
		laser = charger("Tirs/laser.png");
		laserBombe = charger("Tirs/laserBombe.png");
		explosion = charger("Effets/explosion.png");
	}

	private static ImageIcon charger(String nom) {
		// The path is relative to the working directory. ImageIcon waits for the image to load, so
		// icon sizes are known when elements are placed.
		return new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/" + nom));
	}

	public static ImageManager getImagemanager() {
		return imageManager;
	}
}
