package niveaux;

import java.awt.Graphics;

import javax.swing.ImageIcon;

import controles.Environnement;
import controles.SonManager;
import elements.Ennemis.Boss;
import elements.Ennemis.Ennemi;

/**
 * A level: two scrolling layers, its waves of enemies and then its boss.
 */
public abstract class Niveau {

	private static final int NOMBRE_DE_VAGUES = 12;

	protected ImageIcon background, foreground;
	/**
	 * Scrolling speeds in pixels per second.
	 */
	protected int speedBackground, speedForeground;
	private int hauteurBackground, hauteurForeground, vague;
	private float positionBackground, positionForeground;
	private long temps;
	/**
	 * Time left of the boss announcement, above 0 while it lasts.
	 */
	public long warning;
	public Boss boss;

	/**
	 * The heights of the background and foreground pictures, each repeated as it scrolls.
	 */
	public Niveau(int hauteurBackground, int hauteurForeground) {
		this.hauteurBackground = hauteurBackground;
		this.hauteurForeground = hauteurForeground;
		setScrolling(60);
	}

	public void setScrolling(int vitesse) {
		speedBackground = vitesse;
		speedForeground = vitesse;
	}

	/**
	 * A wave every four seconds; once they are all gone the boss is announced, then enters.
	 */
	public void refresh(long t) {
		Environnement env = Environnement.getEnvironnement();
		// The modulo keeps the position from 0 up to the picture's height.
		positionBackground = (positionBackground + speedBackground * t / 1000f) % hauteurBackground;
		positionForeground = (positionForeground + speedForeground * t / 1000f) % hauteurForeground;
		temps += t;
		if (vague < NOMBRE_DE_VAGUES) {
			// Wave i starts at 2 s + 4 s × i; the last, i = 11, at 46 s.
			if (temps > 2000 + 4000 * vague)
				lancerVague(env, vague++);
		} else if (boss == null && warning <= 0 && env.ennemis.isEmpty()) {
			warning = 4000;
			SonManager.getSonManager().jouerWarning();
			SonManager.getSonManager().setMusiqueEnCours(SonManager.getSonManager().musiqueBoss);
		} else if (warning > 0 && (warning -= t) <= 0) {
			boss = new Boss();
			env.ennemis.add(boss);
			// Parts go in ennemis, so they are refreshed, hit and drawn.
			env.ennemis.addAll(boss.parties);
		}
	}

	/**
	 * Five enemies in a row; the type, the slant and the drift change from one wave to the next.
	 */
	private void lancerVague(Environnement env, int i) {
		for (int j = 0; j < 5; j++)
			env.ennemis.add(new Ennemi(230 + 120 * j, -60 - 40 * j * (i % 2), 20 * (i % 3 - 1), 100 + 10 * i, i % 3));
	}

	public void shapeBackground(Graphics g) {
		dessiner(g, background, positionBackground, hauteurBackground);
	}

	public void shapeForeground(Graphics g) {
		dessiner(g, foreground, positionForeground, hauteurForeground);
	}

	private void dessiner(Graphics g, ImageIcon image, float position, int hauteur) {
		// Starts one picture above, so no gap opens at the top.
		for (int y = (int) position - hauteur; y < 768; y += hauteur)
			g.drawImage(image.getImage(), 200, y, null);
	}
}
