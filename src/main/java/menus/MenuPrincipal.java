/*
 * Builds the six-row main menu: play, options, scores, about, website and quit. The constructor
 * fills the plain and highlighted image arrays, the background and the beep sound, and sets
 * typeDeMenu. Each query reports whether Enter is pressed while choix is on its row, so the caller
 * polls them once per frame to choose the next screen. Quitting also accepts Escape.
 */
package menus;

import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

import sons.Son;

public class MenuPrincipal extends Menu {
	public MenuPrincipal() {
		
		String path = Son.dossier();

		// Index i in both arrays is row i, and the queries below test choix against these same
		// indexes.
		menu = new ImageIcon[6];
		menuChoix = new ImageIcon[6];
		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/jouer.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/options.png"));
		menu[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/scores.png"));
		menu[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/apropos.png"));
		menu[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/website.png"));
		menu[5] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitter.png"));
		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/jouer_bleu.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/options_bleu.png"));
		menuChoix[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/scores_bleu.png"));
		menuChoix[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/apropos_bleu.png"));
		menuChoix[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/website_bleu.png"));
		menuChoix[5] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/quitter_bleu.png"));
		typeDeMenu = "MenuPrincipal";
		
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/menu.png"));
		
		try {
			beep = new Son(new File(path + "Sons/Effets/beep.wav"));
		} catch (Exception e) {
		}

	}

	/**
	 * None of these queries clear the Enter press or reset choix; they only compare the current
	 * state.
	 */
	public boolean getGoJeu() {
		if (clavier.isEntrer() && choix == 0)
			return true;
		return false;
	}

	public boolean getGoOption() {
		if (clavier.isEntrer() && choix == 1)
			return true;
		return false;
	}

	public boolean getGoScores() {
		if (clavier.isEntrer() && choix == 2)
			return true;
		return false;
	}

	public boolean getGoAPropos() {
		if (clavier.isEntrer() && choix == 3)
			return true;
		return false;
	}

	/**
	 * True on row 4.
	 */
	public boolean visitWebsite() {
		if (clavier.isEntrer() && choix == 4)
			return true;
		return false;
	}
	
	/**
	 * Escape quits from any row, not just row 5.
	 */
	public boolean getExit() {
		if ((clavier.isEntrer() && choix == 5) || clavier.isESC())
			return true;
		return false;
	}

}
