package menus;

import java.awt.Graphics2D;

import javax.swing.ImageIcon;

import sons.Son;

import controles.Clavier;

/**
 * Base of the screens: a background and rows of images, one of them chosen with up and down.
 */
public abstract class Menu {

	protected ImageIcon[] menu, menuChoix;
	protected ImageIcon fond;
	protected Son beep;
	protected String typeDeMenu;
	protected int choix;
	protected long boucle, dernierDeplacement;
	protected Clavier clavier = Clavier.getClavier();

	/**
	 * Up and down move through the rows with wrap-around, at most every 200 ms while held.
	 */
	public void refresh(long t) {
		// Wall-clock time, not t.
		boucle = System.currentTimeMillis();
		if (!clavier.isHaut() && !clavier.isBas() && !clavier.isGauche() && !clavier.isDroite())
			dernierDeplacement = boucle - 300;
		if (menu == null || boucle - dernierDeplacement <= 200)
			return;
		if (clavier.isHaut())
			choix = (choix + menu.length - 1) % menu.length;
		else if (clavier.isBas())
			choix = (choix + 1) % menu.length;
		else
			return;
		dernierDeplacement = boucle;
		beep.jouer();
	}

	public void shape(Graphics2D g2d) {
		g2d.drawImage(fond.getImage(), 0, 0, null);
		for (int i = 0; menu != null && i < menu.length; i++)
			g2d.drawImage((i == choix ? menuChoix[i] : menu[i]).getImage(), 560, 165 + 35 * i, null);
	}

	public String getTypeDeMenu() {
		return typeDeMenu;
	}
}
