/*
 * Holds one game for Jeu, which calls nouvellePartie and then refresh and shape on every timer
 * tick. Each refresh handles the pause key, then moves the level, the ship and the element lists,
 * and then resolves collisions. It also counts down the bomb delay and the invincibility and moves
 * through ARRIVEE, JEU, then LEVEL_CLEAR and FIN, or GAME_OVER; fini tells Jeu the game is over.
 * Enemies and the level add to the public lists themselves: an enemy adds its shots and items, and
 * the level adds enemies and the boss.
 */
package controles;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;

import elements.Element;
import elements.Joueur;
import elements.Ennemis.Ennemi;
import elements.Tirs.Bombe;
import elements.Tirs.Laser;
import elements.Tirs.TirEnnemi;
import elements.Tirs.TirJoueur;
import elements.items.Item;
import niveaux.Niveau;
import niveaux.Niveau3;

/**
 * One game: the level, the ship and every element, the collisions, lives and continues.
 */
public class Environnement {

	private static Environnement environnement = new Environnement();

	/**
	 * These values index the message array in shape, so their order must match its five strings.
	 */
	private static final int ARRIVEE = 0, JEU = 1, LEVEL_CLEAR = 2, GAME_OVER = 3, FIN = 4;
	/**
	 * Damage done each second to an enemy in a bomb's blast.
	 */
	private static final int PUISSANCE_BOMBE = 30;

	/**
	 * LVL is the shot level, 0 to 4; the times are in milliseconds.
	 */
	public int LVL, nombreDeBombes, score, vies, continus, nombreDeContinus = 3;
	public long tempsAvantProchaineBombe, invincible, blink, tempsMort;
	public boolean vivant, effects = true, fini;
	public ArrayList<TirJoueur> tirsJoueur = new ArrayList<TirJoueur>();
	public ArrayList<TirEnnemi> tirsEnnemis = new ArrayList<TirEnnemi>();
	public ArrayList<Bombe> bombes = new ArrayList<Bombe>();
	public ArrayList<Ennemi> ennemis = new ArrayList<Ennemi>();
	public ArrayList<Item> items = new ArrayList<Item>();
	public Laser laser;
	public Joueur joueur;
	public Niveau niveau;

	private boolean pause;
	private int etat;
	private long tempsEtat;
	private SonManager son = SonManager.getSonManager();
	private Clavier clavier = Clavier.getClavier();

	public static Environnement getEnvironnement() {
		return environnement;
	}

	/**
	 * The ship starts below the screen and flies in.
	 */
	public void nouvellePartie() {
		score = 0;
		vies = 3;
		continus = nombreDeContinus;
		nombreDeBombes = 3;
		tempsAvantProchaineBombe = invincible = blink = 0;
		vivant = true;
		pause = fini = false;
		laser = null;
		tirsJoueur.clear();
		tirsEnnemis.clear();
		bombes.clear();
		ennemis.clear();
		items.clear();
		niveau = new Niveau3();
		joueur = new Joueur();
		// A negative speed moves the ship up the screen, and the ARRIVEE check below stops it at y
		// 600.
		joueur.setVitesseY(-200);
		changerEtat(ARRIVEE);
		son.setMusiqueEnCours(son.musiqueJeu);
		son.jouerReady();
	}

	private void changerEtat(int etat) {
		this.etat = etat;
		tempsEtat = 0;
	}

	public boolean isPause() {
		return pause;
	}

	/**
	 * False while the ship flies in or out.
	 */
	public boolean isPlay() {
		return etat == JEU;
	}

	public void addPoints(int points) {
		score += points;
	}

	public void perdreVie() {
		vies--;
	}

	public void refresh(long t) {
		// pauseOk clears the press before the next tick, so holding the key toggles the pause only
		// once.
		if (clavier.isPause()) {
			clavier.pauseOk();
			pause = !pause;
			if (pause) {
				son.pauseMusique();
				son.pauseWarning();
			} else if (niveau.warning > 0)
				son.jouerWarning();
		}
		// The ship stops its own sound while paused.
		joueur.refresh(t);
		// While paused, tempsEtat, the level and every timer stay frozen.
		if (pause)
			return;
		tempsEtat += t;
		niveau.refresh(t);
		joueur.gereTirsEtLaser(t);
		if (laser != null)
			laser.refresh(t);
		// The lists are moved and pruned before collisions, so hits use this tick's positions and
		// skip elements removed this tick.
		refresh(tirsJoueur, t);
		refresh(tirsEnnemis, t);
		refresh(bombes, t);
		refresh(ennemis, t);
		refresh(items, t);
		collisions(t);

		// The bomb delay is held at 0 rather than going negative.
		tempsAvantProchaineBombe = Math.max(0, tempsAvantProchaineBombe - t);
		invincible -= t;
		// While invincible, blink cycles through 0 to 299 ms; for example, 280 plus 30 gives 10.
		// Otherwise it is held at 0.
		blink = invincible > 0 ? (blink + t) % 300 : 0;
		// Because of &&, tempsMort grows only while the ship is dead; after 2000 ms, and only
		// during JEU, the ship comes back.
		if (!vivant && (tempsMort += t) > 2000 && etat == JEU)
			reapparaitre();

		if (etat == ARRIVEE && joueur.getY() <= 600) {
			joueur.setVitesseY(0);
			changerEtat(JEU);
			son.jouerGo();
		} else if (etat == JEU && niveau.boss != null && niveau.boss.isDead()) {
			changerEtat(LEVEL_CLEAR);
			son.jouerLevelClear();
			son.setMusiqueEnCours(son.musiqueYouWin);
			joueur.setVitesseX(0);
			joueur.setVitesseY(-400);
		} else if (etat == LEVEL_CLEAR && tempsEtat > 5000) {
			// Niveau3 is the last level: the ending follows.
			changerEtat(FIN);
			son.setMusiqueEnCours(son.musiqueEndOfBlackArmada);
		} else if (etat >= GAME_OVER && tempsEtat > 6000)
			fini = true;
	}

	/**
	 * The index loop also refreshes elements appended during the pass, without the
	 * ConcurrentModificationException a for-each would throw.
	 */
	private void refresh(ArrayList<? extends Element> elements, long t) {
		// Elements may be added while the list is refreshed: an enemy fires, a boss's parts enter.
		for (int i = 0; i < elements.size(); i++)
			elements.get(i).refresh(t);
		elements.removeIf(Element::isDead);
	}

	private void collisions(long t) {
		for (Ennemi ennemi : ennemis) {
			// A shot that has already hit is dead, so it cannot hit a second enemy in the same
			// tick.
			for (TirJoueur tir : tirsJoueur)
				if (!tir.isDead() && touche(ennemi, tir)) {
					tir.explose();
					ennemi.toucher(1);
				}
			if (laser != null && touche(ennemi, laser))
				ennemi.toucher(laser.puissance * t / 1000f);
			for (Bombe bombe : bombes)
				if (touche(ennemi, bombe))
					ennemi.toucher(PUISSANCE_BOMBE * t / 1000f);
			joueur.collision(ennemi);
		}
		for (TirEnnemi tir : tirsEnnemis) {
			for (Bombe bombe : bombes)
				if (touche(bombe, tir))
					tir.explose();
			// Shots cancelled by a bomb just above can no longer hit the ship.
			if (!tir.isDead())
				joueur.collision(tir);
		}
		for (Item item : items)
			joueur.collision(item);
	}

	/**
	 * Only a keeps its exact shape and b is reduced to its bounding box, so touche(bombe, tir)
	 * tests the round blast while touche(ennemi, bombe) tests the blast's square.
	 */
	private boolean touche(Element a, Element b) {
		return a.getArea().intersects(b.getArea().getBounds2D());
	}

	/**
	 * With no life left a continue gives three more; with none left the game is over.
	 */
	private void reapparaitre() {
		// For example, with vies 0 and continus 2, continus becomes 1 and vies becomes 3. With no
		// continue left, the game goes to GAME_OVER, and the ship stays dead because etat is no
		// longer JEU.
		if (vies <= 0 && continus > 0) {
			continus--;
			vies = 3;
		}
		if (vies <= 0) {
			changerEtat(GAME_OVER);
			son.jouerYouLoose();
			son.setMusiqueEnCours(son.musiqueYouLoose);
			return;
		}
		vivant = true;
		invincible = 3000;
		// This is the same height at which ARRIVEE ends.
		joueur.setX(482);
		joueur.setY(600);
	}

	/**
	 * Layers are painted back to front, and the side panels and text go last so they cover
	 * everything.
	 */
	public void shape(Graphics2D g) {
		niveau.shapeBackground(g);
		shape(items, g);
		shape(ennemis, g);
		shape(tirsEnnemis, g);
		shape(tirsJoueur, g);
		shape(bombes, g);
		if (laser != null)
			laser.shape(g);
		joueur.shape(g);
		niveau.shapeForeground(g);

		// The panels beside the playfield hide what flies out of it.
		g.setColor(Color.black);
		// The playfield runs from x 200 to 824, which matches where Niveau draws and where Boss
		// turns.
		g.fillRect(0, 0, 200, 768);
		g.fillRect(824, 0, 200, 768);
		g.setColor(Color.white);
		g.setFont(new Font("Monospaced", Font.BOLD, 18));
		g.drawString("SCORE " + score, 20, 60);
		g.drawString("LIVES " + vies, 20, 100);
		g.drawString("BOMBS " + nombreDeBombes, 20, 140);
		g.drawString("CONTINUES " + continus, 20, 180);

		String message = pause ? "PAUSE" : niveau.warning > 0 ? "WARNING"
				: new String[] { "READY", tempsEtat < 1000 ? "GO" : "", "LEVEL CLEAR", "GAME OVER", "THE END  SCORE " + score }[etat];
		g.setFont(new Font("Monospaced", Font.BOLD, 36));
		// The text is roughly centred at 11 px per character; PAUSE is drawn from x 512 − 55 =
		// 457.
		g.drawString(message, 512 - 11 * message.length(), 384);
	}

	private void shape(ArrayList<? extends Element> elements, Graphics2D g) {
		for (Element element : elements)
			element.shape(g);
	}
}
