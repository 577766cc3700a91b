/*
 * Shows and edits four settings: the continue count (1, 3, 5 or 9), full screen, anti-aliasing and
 * effects. The constructor loads them from Data/options.dat, and they are written back only when
 * the player leaves through getGoMenuPrincipal. refresh first runs the base class's refresh, then
 * changes the value on the selected row on Enter at once or on Left and Right at most once per 200
 * ms. The three switches are held as 0 or 1 so that 1 - x flips them, and shape draws the base
 * menu followed by one value image per row at x 780. The public getters let other code read the
 * current choices.
 */
package menus;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

import sons.Son;

public class MenuOptions extends Menu {

	/**
	 * Continue-count images for 1, 3, 5 and 9, in that order.
	 */
	private ImageIcon[] coins;
	/**
	 * Index 0 is the on image and index 1 the off image; only two of the four slots are filled.
	 */
	private ImageIcon[] on;

	private int nombreDeContinus;
	private int isFullScreen;
	private int isAntiAliasing;
	private int isEffects;
	private String website;

	public MenuOptions() {

		String path = Son.dossier();

		// Row i of menu and menuChoix matches the choix values tested in refresh and the getters:
		// 0 continues up to 5 back.
		menu = new ImageIcon[6];
		menuChoix = new ImageIcon[6];
 
		coins = new ImageIcon[4];
		on = new ImageIcon[4];

		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continues.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/fullscreen.png"));
		menu[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/antialiasing.png"));
		menu[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/effects.png"));
		menu[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/keyboard.png"));
		menu[5] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour.png"));

		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/continues_bleu.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/fullscreen_bleu.png"));
		menuChoix[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/antialiasing_bleu.png"));
		menuChoix[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/effects_bleu.png"));
		menuChoix[4] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/keyboard_bleu.png"));
		menuChoix[5] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour_bleu.png"));

		coins[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/1.png"));
		coins[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/3.png"));
		coins[2] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/5.png"));
		coins[3] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/9.png"));

		on[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/on.png"));
		on[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/off.png"));

		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/options.png"));
		typeDeMenu = "MenuOptions";

		try {
			beep = new Son(new File(path + "Sons/Effets/beep.wav"));
		} catch (Exception e) {
		}

		readOptions();
		
		// Guards against a count from the file outside the four allowed values, for example 4,
		// which would otherwise show no image.
		if (nombreDeContinus != 1 && nombreDeContinus != 3 && nombreDeContinus != 5 && nombreDeContinus != 9)
			nombreDeContinus = 3;
	
	}

	/**
	 * Any failure, such as a missing file, a missing key or a non-numeric value, sets the count to
	 * 3; switches read before the failure keep their parsed values and the rest stay 0.
	 */
	public void readOptions() {
		Properties lecteur = new Properties();

		try {
			FileInputStream fichier = new FileInputStream("Data/options.dat");
			lecteur.load(fichier);
			fichier.close();

			website = lecteur.getProperty("website");
			nombreDeContinus = Integer.parseInt(lecteur.getProperty("nombreDeContinus"));
			isFullScreen = Integer.parseInt(lecteur.getProperty("fullScreen"));
			isAntiAliasing = Integer.parseInt(lecteur.getProperty("antiAliasing"));
			isEffects = Integer.parseInt(lecteur.getProperty("effects"));

		} catch (Exception e) {
			nombreDeContinus = 3;
		}
	}

	/**
	 * The file is read first so keys not set here, such as website, survive the rewrite; if it
	 * cannot be read, nothing is written and the error is ignored.
	 */
	public void writeOptions() {
		Properties lecteur = new Properties();

		try {
			FileInputStream fichier = new FileInputStream("Data/options.dat");
			lecteur.load(fichier);
			fichier.close();

			lecteur.setProperty("nombreDeContinus", Integer.toString(nombreDeContinus));
			lecteur.setProperty("fullScreen", Integer.toString(isFullScreen));
			lecteur.setProperty("antiAliasing", Integer.toString(isAntiAliasing));
			lecteur.setProperty("effects", Integer.toString(isEffects));

			FileOutputStream fichier2 = new FileOutputStream("Data/options.dat");
			lecteur.store(fichier2, null);
			fichier2.close();
		} catch (Exception e) {
		}
	}

	@Override
	public void refresh(long t) {
		super.refresh(t);

		// continues cycle through 1, 3, 5 and 9
		if (clavier.isEntrer() && choix == 0) {

			// Skipping 7 gives the cycle 1, 3, 5, 9: 5 becomes 9, and 9 becomes 11, which wraps to
			// 1.
			if (nombreDeContinus == 5)
				nombreDeContinus += 2;
			nombreDeContinus += 2;
			nombreDeContinus = (nombreDeContinus > 9) ? 1 : nombreDeContinus;
			clavier.entrerOk();
			beep.jouer();
		}

		if (clavier.isEntrer() && choix == 1) {
			// Maps 0 to 1 and 1 to 0.
			isFullScreen = 1 - isFullScreen;
			clavier.entrerOk();
			beep.jouer();
		}

		if (clavier.isEntrer() && choix == 2) {
			isAntiAliasing = 1 - isAntiAliasing;
			clavier.entrerOk();
			beep.jouer();
		}

		if (clavier.isEntrer() && choix == 3) {
			isEffects = 1 - isEffects;
			clavier.entrerOk();
			beep.jouer();
		}

		// Left and Right use the same 200 ms gap as the navigation rows, so holding one changes
		// the value at most once per gap.
		boucle = System.currentTimeMillis();

		if (boucle - dernierDeplacement > 200) {

			if (clavier.isGauche()) {
				if (choix == 0) {

					// The reverse cycle: 9 becomes 5, and 1 becomes -1, which wraps to 9.
					if (nombreDeContinus == 9)
						nombreDeContinus -= 2;
					nombreDeContinus -= 2;
					nombreDeContinus = (nombreDeContinus < 1) ? 9 : nombreDeContinus;
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 1) {
					isFullScreen = 1 - isFullScreen;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 2) {
					isAntiAliasing = 1 - isAntiAliasing;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 3) {
					isEffects = 1 - isEffects;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				}

			} else if (clavier.isDroite()) {

				if (choix == 0) {

					if (nombreDeContinus == 5)
						nombreDeContinus += 2;
					nombreDeContinus += 2;
					nombreDeContinus = (nombreDeContinus > 9) ? 1 : nombreDeContinus;
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 1) {
					isFullScreen = 1 - isFullScreen;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 2) {
					isAntiAliasing = 1 - isAntiAliasing;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				} else if (choix == 3) {
					isEffects = 1 - isEffects;
					clavier.entrerOk();
					dernierDeplacement = boucle;
					beep.jouer();
				}
			}
		}

	}

	@Override
	public void shape(Graphics2D g2d) {
		super.shape(g2d);

		// A count outside 1, 3, 5 and 9 draws no image.
		if (nombreDeContinus == 1)
			g2d.drawImage(coins[0].getImage(), 780, 165, null);
		else if (nombreDeContinus == 3)
			g2d.drawImage(coins[1].getImage(), 780, 165, null);
		else if (nombreDeContinus == 5)
			g2d.drawImage(coins[2].getImage(), 780, 165, null);
		else if (nombreDeContinus == 9)
			g2d.drawImage(coins[3].getImage(), 780, 165, null);

		// 0 shows the off image and any other value the on image.
		if (isFullScreen == 0)
			g2d.drawImage(on[1].getImage(), 780, 200, null);
		else
			g2d.drawImage(on[0].getImage(), 780, 200, null);

		if (isAntiAliasing == 0)
			g2d.drawImage(on[1].getImage(), 780, 235, null);
		else
			g2d.drawImage(on[0].getImage(), 780, 235, null);

		if (isEffects == 0)
			g2d.drawImage(on[1].getImage(), 780, 270, null);
		else
			g2d.drawImage(on[0].getImage(), 780, 270, null);
	}

	/**
	 * choix stays at 4, so this row is still selected when the player returns.
	 */
	public boolean getGoMenuClavier() {
		if (clavier.isEntrer() && choix == 4)
			return true;
		return false;
	}
	
	public boolean getGoMenuPrincipal() {
		if ((clavier.isEntrer() && choix == 5) || clavier.isESC()) {
			// Saving happens only here, so leaving by this row or by Escape is what keeps the
			// changes.
			writeOptions();
			choix = 0;
			return true;
		}
		return false;
	}

	public int getNombreDeContinus() {
		return nombreDeContinus;
	}

	public boolean isFullScreen() {
		return isFullScreen == 1;
	}

	public boolean isAntiAliasing() {
		return isAntiAliasing == 1;
	}

	public boolean isEffects() {
		return isEffects == 1;
	}

	/**
	 * The address the main menu's Website row opens.
	 */
	public String getWebsite() {
		return website;
	}
}
