/*
 * Lets the player rebind seven game actions and save them. refresh runs a two-state loop: in
 * navigation mode Up and Down move choix over nine rows (seven actions, apply, back), and Enter on
 * an action row switches to capture mode. In capture mode the next key pressed is stored in
 * numTouches for that row unless it is Escape, Enter or already bound to another row. Apply writes
 * numTouches to Data/clavier.dat before clavier.loadKeys is called, and shape draws the rows plus
 * one status message chosen by the three flags.
 */
package menus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

import sons.Son;

public class MenuClavier extends Menu {
	/**
	 * True while the next key press is being captured for row choix.
	 */
	private boolean waitKey;
	/**
	 * Set by a successful save and cleared by any row move, so the saved message lasts until the
	 * player navigates.
	 */
	private boolean touchesModifies;
	private boolean toucheDejaPrise;

	/**
	 * Row labels; index i in 0..6 matches numTouches[i], and rows 7 and 8 are the apply and back
	 * buttons.
	 */
	private String[] touches;
	private int[] numTouches;

	public MenuClavier() {
		String path = Son.dossier();

		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/options.png"));

		touches = new String[] { "UP", "DOWN", "LEFT", "RIGHT", "FIRE", "BOMB", "PAUSE", "    APPLY CHANGES", "         BACK" };

		try {
			beep = new Son(new File(path + "Sons/Effets/beep.wav"));
		} catch (Exception e) {
		}

		numTouches = clavier.getListeTouches();

	}

	/**
	 * Loads the existing file first so keys it holds that are not set here are kept when it is
	 * rewritten; any failure, including a missing file, skips the save and returns false.
	 */
	public boolean writeOptions() {
		// Key names map to fixed indexes: 0 up, 1 down, 2 left, 3 right, 4 fire, 5 bomb, 6 pause,
		// the same order as the labels.
		Properties lecteur = new Properties();

		try {
			FileInputStream fichier = new FileInputStream("Data/clavier.dat");
			lecteur.load(fichier);
			fichier.close();

			lecteur.setProperty("left", Integer.toString(numTouches[2]));
			lecteur.setProperty("right", Integer.toString(numTouches[3]));
			lecteur.setProperty("up", Integer.toString(numTouches[0]));
			lecteur.setProperty("down", Integer.toString(numTouches[1]));
			lecteur.setProperty("shoot", Integer.toString(numTouches[4]));
			lecteur.setProperty("bomb", Integer.toString(numTouches[5]));
			lecteur.setProperty("pause", Integer.toString(numTouches[6]));

			FileOutputStream fichier2 = new FileOutputStream("Data/clavier.dat");
			lecteur.store(fichier2, null);
			fichier2.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void refresh(long t) {
		boucle = System.currentTimeMillis();

		// With no direction held, the last move is pushed 300 ms back so the next press passes the
		// 200 ms test at once; holding a direction repeats one move every 200 ms, for example at
		// 0, 200 and 400 ms.
		if (!clavier.isHaut() && !clavier.isBas() && !clavier.isGauche() && !clavier.isDroite())
			dernierDeplacement = boucle - 300;

		if (boucle - dernierDeplacement > 200) {
			if (!waitKey) {
				if (clavier.isHaut()) {
					// Moving up from row 0 wraps to row 8, the back button.
					choix--;
					if (choix < 0)
						choix = touches.length - 1;
					dernierDeplacement = boucle;
					touchesModifies = false;
					toucheDejaPrise = false;
					beep.jouer();
				} else if (clavier.isBas()) {
					// Moving down from row 8 wraps to 0, since (8 + 1) % 9 is 0.
					choix = (choix + 1) % touches.length;
					dernierDeplacement = boucle;
					touchesModifies = false;
					toucheDejaPrise = false;
					beep.jouer();
				} else if (clavier.isEntrer() && choix < 7) {
					clavier.entrerOk();
					waitKey = true;
					toucheDejaPrise = false;
					beep.jouer();
				} else if (clavier.isEntrer() && choix == 7) {
					clavier.entrerOk();
					// Saving must come before loadKeys so the reload reads the new file; the saved
					// message shows only when the file was written.
					touchesModifies = writeOptions();
					clavier.loadKeys();
					toucheDejaPrise = false;
					beep.jouer();
				}
			} else {
				// Escape and Enter cannot be assigned to an action
				if (clavier.getDerniereToucheAppuye() != KeyEvent.VK_ESCAPE && clavier.getDerniereToucheAppuye() != KeyEvent.VK_ENTER) {
					boolean ok = true;

					// a key already used by another action is refused
					for (int i = 0; i < numTouches.length; i++)
						if (clavier.getDerniereToucheAppuye() == numTouches[i] && choix != i)
							ok = false;

					// A refused key leaves the old binding in place and raises the error message;
					// capture mode ends in both cases.
					if (ok)
						numTouches[choix] = clavier.getDerniereToucheAppuye();
					else
						toucheDejaPrise = true;

					waitKey = false;

					clavier.allOk();
				}
			}
		}
	}

	@Override
	public void shape(Graphics2D g2d) {
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
		
		// Fills with the current colour first, so any area the background image leaves uncovered
		// is not left showing the last frame.
		g2d.fillRect(0, 0, 800, 600);
		g2d.drawImage(fond.getImage(), 0, 0, null);

		g2d.setFont(new Font("Monospaced", Font.BOLD, 13));

		for (int i = 0; i < touches.length; i++) {
			if (i == choix)
				g2d.setColor(Color.blue);
			else
				g2d.setColor(Color.black);

			// Rows sit 20 pixels apart from y 175, so row 7 (apply) is drawn at 315 and has no key
			// column.
			if (i < 7)
				g2d.drawString(":     " + KeyEvent.getKeyText(numTouches[i]), 830, 175 + 20 * i);

			g2d.drawString(touches[i], 770, 175 + 20 * i);
		}

		// All three messages share one spot; touchesModifies is only set on row 7 and cleared by
		// the moves needed to reach an action row.
		if (waitKey) {
			g2d.setColor(Color.black);
			g2d.setFont(new Font("Monospaced", Font.BOLD, 30));
			g2d.drawString("PRESS A NON ASSIGNED KEY", 330, 585);
		}

		if (touchesModifies) {
			g2d.setColor(Color.black);
			g2d.setFont(new Font("Monospaced", Font.BOLD, 30));
			g2d.drawString("KEYS SUCCEFULLY SAVED", 330, 585);
		}

		if (toucheDejaPrise) {
			g2d.setColor(Color.black);
			g2d.setFont(new Font("Monospaced", Font.BOLD, 30));
			g2d.drawString("ERROR KEY ALREADY ASSIGNED", 320, 585);
		}
	}

	public boolean getGoMenuOption() {
		// choix goes back to 0 so the menu reopens on its first row.
		if ((clavier.isEntrer() && choix == 8) || clavier.isESC()) {
			choix = 0;
			clavier.allOk();
			return true;
		}
		return false;
	}

	@Override
	public String getTypeDeMenu() {
		return "MenuClavier";
	}
}
