package elements.Ennemis;

import java.util.ArrayList;

import controles.ImageManager;
import controles.SonManager;

/**
 * The level's boss, drawn from ImageManager.boss[0], and its four parts from boss[1] to boss[4].
 */
public class Boss extends Ennemi {

	public ArrayList<Boss> parties = new ArrayList<Boss>();
	private Boss corps;
	private int dx, dy;

	/**
	 * Enters from above the middle of the playfield.
	 */
	public Boss() {
		// The body: life 300, worth 20000, physical.
		super(ImageManager.getImagemanager().boss[0], 0, 0, 0, 60, 300, 20000, true);
		x = 512 - getWidth() / 2;
		y = -getHeight();
		for (int i = 1; i <= 4; i++)
			parties.add(new Boss(this, i));
	}

	/**
	 * A part is not physical; it sits along the lower edge of the body and moves with it.
	 */
	private Boss(Boss corps, int i) {
		// A part: life 60, worth 2000, not physical.
		super(ImageManager.getImagemanager().boss[i], 0, 0, 0, 0, 60, 2000, false);
		this.corps = corps;
		// Spreads the four parts evenly from left to right edge, e.g. body 400, part 40 gives 0,
		// 120, 240, 360.
		dx = (i - 1) * (corps.getWidth() - getWidth()) / 3;
		dy = corps.getHeight() - getHeight() / 2;
		// corps is set first, so this places the part at once.
		refresh(0);
	}

	/**
	 * The body comes down to y = 40, then sweeps the playfield from side to side.
	 */
	@Override
	public void refresh(long t) {
		if (corps != null) {
			x = corps.x + dx;
			y = corps.y + dy;
		} else if (vitesseY > 0 && y >= 40) {
			vitesseY = 0;
			vitesseX = 80;
		} else if ((vitesseX < 0 && x < 210) || (vitesseX > 0 && x + getWidth() > 814))
			vitesseX = -vitesseX;
		super.refresh(t);
	}

	@Override
	public void toucher(float degats) {
		// The body plays this on every hit until it explodes.
		if (corps == null && !explose)
			SonManager.getSonManager().jouerExpBoss();
		super.toucher(degats);
	}

	/**
	 * The parts go down with the body.
	 */
	@Override
	protected void exploser() {
		super.exploser();
		for (Boss partie : parties)
			partie.toucher(partie.vie);
	}

	@Override
	protected void jouerExplosion() {
		if (corps == null)
			SonManager.getSonManager().jouerExplosionBoss();
		else
			SonManager.getSonManager().jouerExplosionBig();
	}

	/**
	 * Ramming the boss costs the ship a life, not the boss.
	 */
	@Override
	public void setATueLeJoueur(boolean aTueLeJoueur) {
	}
}
