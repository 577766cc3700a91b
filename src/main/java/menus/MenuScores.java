/*
 * Reads five scores from the keys score1 to score5 in Data/scores.dat. On a missing or unreadable
 * file it prints the error, and entries not yet read stay 0. ajouterScore inserts a score and
 * rewrites the whole file, and shape writes the table over the options picture.
 */
package menus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * The five best scores, best first, kept in Data/scores.dat.
 */
public class MenuScores extends Menu {

	public int[] scores = new int[5];

	public MenuScores() {
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/options.png"));
		typeDeMenu = "MenuScores";
		Properties lecteur = new Properties();
		try {
			FileInputStream fichier = new FileInputStream("Data/scores.dat");
			lecteur.load(fichier);
			fichier.close();
			// A missing or non-numeric entry stops the loop, and the entries already read keep
			// their values.
			for (int i = 0; i < scores.length; i++)
				scores[i] = Integer.parseInt(lecteur.getProperty("score" + (i + 1)));
		} catch (Exception e) {
			System.err.println("Data/scores.dat: " + e);
		}
	}

	/**
	 * The score takes its place in the list, each lower one moving down, and the list is saved.
	 */
	public void ajouterScore(int score) {
		Properties lecteur = new Properties();
		// The score carries down the list by swapping. Adding 600 to [900, 500, 300, 0, 0] gives
		// [900, 600, 500, 300, 0], and the last value is dropped. A score equal to an entry goes
		// below it.
		for (int i = 0; i < scores.length; i++) {
			if (score > scores[i]) {
				int ancien = scores[i];
				scores[i] = score;
				score = ancien;
			}
			// Every entry is written, changed or not, so the file always holds all five keys.
			lecteur.setProperty("score" + (i + 1), Integer.toString(scores[i]));
		}
		try {
			FileOutputStream fichier = new FileOutputStream("Data/scores.dat");
			lecteur.store(fichier, null);
			fichier.close();
		} catch (Exception e) {
			System.err.println("Data/scores.dat: " + e);
		}
	}

	@Override
	public void shape(Graphics2D g2d) {
		super.shape(g2d);
		g2d.setColor(Color.black);
		g2d.setFont(new Font("Monospaced", Font.BOLD, 30));
		g2d.drawString("BEST SCORES", 410, 200);
		for (int i = 0; i < scores.length; i++)
			g2d.drawString((i + 1) + ".  " + scores[i], 430, 260 + 45 * i);
	}

	public boolean getGoMenuPrincipal() {
		return clavier.isEntrer() || clavier.isESC();
	}
}
