/*
 * Draws only its picture, since menu stays null; Enter or Escape asks Jeu for the main menu.
 */
package menus;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * The About screen: one picture.
 */
public class MenuAPropos extends Menu {

	public MenuAPropos() {
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/apropos.png"));
		typeDeMenu = "MenuAPropos";
	}

	public boolean getGoMenuPrincipal() {
		return clavier.isEntrer() || clavier.isESC();
	}
}
