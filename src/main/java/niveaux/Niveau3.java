/*
 * Builds the third level with its own background and cloud overlay, and loads this level's five
 * boss images into the shared ImageManager before play, replacing whatever array an earlier level
 * stored there.
 */
package niveaux;

import controles.ImageManager;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class Niveau3 extends Niveau {
	/**
	 * Constructeur de la classe
	 */
	public Niveau3() {
		super(800, 1200);
		background = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Maps/map3.png"));
		foreground = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Maps/map1_clouds.png"));
		// A fresh five-slot array replaces the shared one, so each index must be filled before any
		// code reads it.
		ImageManager.getImagemanager().boss = new ImageIcon[5];
		ImageManager.getImagemanager().boss[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Boss/b3.png"));
		ImageManager.getImagemanager().boss[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Boss/b3Sub1.png"));
		ImageManager.getImagemanager().boss[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Boss/b3Sub2.png"));
		ImageManager.getImagemanager().boss[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Boss/b3Sub3.png"));
		ImageManager.getImagemanager().boss[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Boss/b3Sub4.png"));
	}
	/**
	 * Règle le scrolling : le premier plan défile 1,5 fois plus vite que le fond
	 * @param vitesse : Vitesse de scrolling de base
	 */
	@Override
	public void setScrolling(int vitesse) {
		this.speedBackground = vitesse;
		// The cast truncates the product, so a speed of 3 gives 4, not 4.5.
		this.speedForeground = (int)(vitesse*1.5);
	}
}
