package elements.Ennemis;

import java.awt.Graphics;
import java.awt.geom.Area;

import javax.swing.ImageIcon;

import controles.Environnement;
import controles.ImageManager;
import controles.SonManager;
import elements.Element;
import elements.Tirs.TirEnnemi;
import elements.items.ItemBombe;
import elements.items.ItemPoint;
import elements.items.ItemTir;

/**
 * An enemy: it flies, fires at the ship, and explodes when its life is gone.
 */
public class Ennemi extends Element {

	protected Environnement env = Environnement.getEnvironnement();
	protected float vie;
	protected boolean explose;
	private int points;
	private boolean physique, aTueLeJoueur;
	/**
	 * A random first delay, up to 1.5 s, so a wave does not fire all at once.
	 */
	private long tempsAvantTir = (long) (Math.random() * 1500), tempsExplosion;

	/**
	 * Type 0 to 2 picks the image; higher types are tougher and worth more.
	 */
	public Ennemi(float x, float y, int vitesseX, int vitesseY, int type) {
		// Types 0, 1, 2 give life 3, 6, 9 and points 100, 200, 300.
		this(ImageManager.getImagemanager().ennemis[type], x, y, vitesseX, vitesseY, 3 + 3 * type, 100 * (type + 1), true);
	}

	protected Ennemi(ImageIcon image, float x, float y, int vitesseX, int vitesseY, float vie, int points, boolean physique) {
		super(x, y, vitesseX, vitesseY, image);
		this.vie = vie;
		this.points = points;
		this.physique = physique;
	}

	/**
	 * An exploding enemy stays in place for the time of its explosion picture.
	 */
	@Override
	public void refresh(long t) {
		if (explose) {
			tempsExplosion -= t;
			// It stays in the list, drawn as an explosion, until the 400 ms run out.
			mort = tempsExplosion <= 0;
			return;
		}
		super.refresh(t);
		tempsAvantTir -= t;
		// Fires only once below the top edge.
		if (tempsAvantTir <= 0 && y > 0) {
			tempsAvantTir = 1500;
			tirer();
		}
	}

	/**
	 * Fires from its centre towards the ship, at 250 pixels per second.
	 */
	private void tirer() {
		float cx = x + getWidth() / 2, cy = y + getHeight() / 2;
		// Aims at the point 31, 35 from the ship's corner.
		double dx = env.joueur.getX() + 31 - cx, dy = env.joueur.getY() + 35 - cy;
		// At least 1, so an enemy on that point does not divide by zero.
		double distance = Math.max(1, Math.hypot(dx, dy));
		// Scaled to 250 px/s, e.g. dx 300, dy 400 gives 150, 200.
		env.tirsEnnemis.add(new TirEnnemi(cx, cy, (int) (250 * dx / distance), (int) (250 * dy / distance)));
	}

	public void toucher(float degats) {
		vie -= degats;
		// !explose keeps exploser to one call.
		if (vie <= 0 && !explose)
			exploser();
	}

	/**
	 * Gives points and leaves an item, unless the enemy went down with the ship.
	 */
	protected void exploser() {
		explose = true;
		tempsExplosion = 400;
		jouerExplosion();
		if (aTueLeJoueur)
			return;
		env.addPoints(points);
		float cx = x + getWidth() / 2, cy = y + getHeight() / 2;
		double hasard = Math.random();
		// 70% point, 20% shot upgrade, 10% bomb.
		env.items.add(hasard < 0.7 ? new ItemPoint(cx, cy) : hasard < 0.9 ? new ItemTir(cx, cy) : new ItemBombe(cx, cy));
	}

	protected void jouerExplosion() {
		SonManager.getSonManager().jouerExplosion();
	}

	@Override
	public void shape(Graphics g) {
		if (!explose)
			super.shape(g);
		else if (env.effects)
			g.drawImage(ImageManager.getImagemanager().explosion.getImage(), (int) x, (int) y, getWidth(), getHeight(), null);
	}

	/**
	 * An exploding enemy can no longer be hit nor kill the ship.
	 */
	@Override
	public Area getArea() {
		// An empty area intersects nothing.
		return explose ? new Area() : super.getArea();
	}

	public boolean isPhysique() {
		return physique;
	}

	public void setATueLeJoueur(boolean aTueLeJoueur) {
		this.aTueLeJoueur = aTueLeJoueur;
		// Going down with the ship explodes it without points or item.
		if (aTueLeJoueur && !explose)
			exploser();
	}
}
