/*
 * Drives the shared game environment frame by frame through refresh, with keys pressed through
 * Touches, and checks shooting and bombs, pickups, death and continues, pause, and the boss fight.
 * Environnement and Clavier are singletons shared by every test, so setUp resets the keyboard and
 * starts a new game each time, then runs the game until play has begun. Tests that need only their
 * own elements swap in a level whose refresh does nothing, and they set up each case by writing
 * straight into the environment's fields.
 */
package controles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import elements.Ennemis.Boss;
import elements.Ennemis.Ennemi;
import elements.Tirs.TirEnnemi;
import elements.items.ItemBombe;
import elements.items.ItemPoint;
import elements.items.ItemTir;
import niveaux.Niveau3;

public class EnvironnementTest {

	private Environnement env = Environnement.getEnvironnement();
	/**
	 * Key codes per action, indexed as the tests use them: 4 fires, 5 drops a bomb and 6 pauses.
	 */
	private int[] touches = Clavier.getClavier().getListeTouches();

	@Before
	public void setUp() {
		Clavier.getClavier().allOk();
		env.nouvellePartie();
		assertFalse(env.isPlay());
		// Play only begins after about a second of frames following nouvellePartie, so every test
		// starts in play.
		attendre(1000);
		assertTrue(env.isPlay());
	}

	/**
	 * Runs 50 ms frames until ms is reached, rounding up to a multiple of 50: 2100 gives 42 frames
	 * and 30 gives one.
	 */
	private void attendre(long ms) {
		for (long t = 0; t < ms; t += 50)
			env.refresh(50);
	}

	/**
	 * A level without waves, so that only the test's own elements are in play.
	 */
	private void sansVagues() {
		// No wave is spawned while this level is in place.
		env.niveau = new Niveau3() {
			@Override
			public void refresh(long t) {
			}
		};
	}

	/**
	 * Reference point on the ship, used to put enemies, shots and items in its way.
	 */
	private int centreX() {
		return env.joueur.getX() + 31;
	}

	private int centreY() {
		return env.joueur.getY() + 35;
	}

	@Test
	public void tirsEtBombeDetruisentLesEnnemis() throws InterruptedException {
		sansVagues();
		// Released, the fire key backdates the last volley by 600 ms: a press fires once that is past.
		Thread.sleep(2);
		// Keeps the ship alive so only the enemies take hits.
		env.invincible = 100000;
		env.ennemis.add(new Ennemi(centreX() - 24, 300, 0, 0, 0));
		Touches.appuyer(touches[4]);
		attendre(300);
		Touches.relacher(touches[4]);
		// One destroyed enemy gives 100 points and leaves one item behind.
		assertEquals(100, env.score);
		assertEquals(1, env.items.size());

		TirEnnemi tir = new TirEnnemi(centreX(), centreY() - 80, 0, 0);
		env.tirsEnnemis.add(tir);
		env.ennemis.add(new Ennemi(centreX() - 24, centreY() - 130, 0, 0, 2));
		Touches.appuyer(touches[5]);
		env.refresh(50);
		Touches.relacher(touches[5]);
		// The bomb clears the enemy shot within the same frame, while the enemy above takes until
		// about a second later, bringing the score from 100 to 400.
		assertTrue(tir.isDead());
		attendre(1000);
		assertEquals(400, env.score);
	}

	@Test
	public void ramassagesEtPlafonds() {
		sansVagues();
		// Two shot items raise the level from 3 to 4 only, and two bomb items raise the bombs from
		// 4 to 5 only.
		env.LVL = 3;
		env.nombreDeBombes = 4;
		env.items.add(new ItemTir(centreX(), centreY()));
		env.items.add(new ItemTir(centreX(), centreY()));
		env.items.add(new ItemBombe(centreX(), centreY()));
		env.items.add(new ItemBombe(centreX(), centreY()));
		env.items.add(new ItemPoint(centreX(), centreY()));
		env.refresh(15);
		assertEquals(4, env.LVL);
		assertEquals(5, env.nombreDeBombes);
		assertEquals(500, env.score);
		// After one more frame no item is left.
		env.refresh(15);
		assertTrue(env.items.isEmpty());
	}

	@Test
	public void mortRetourContinueGameOver() {
		sansVagues();
		env.LVL = 2;
		// The ship has no invincibility yet, so this enemy kills it in the first frame.
		Ennemi ennemi = new Ennemi(centreX() - 24, centreY() - 24, 0, 0, 0);
		env.ennemis.add(ennemi);
		env.refresh(15);
		// Death takes a life and drops the level from 2 to 0.
		assertFalse(env.vivant);
		assertEquals(2, env.vies);
		assertEquals(0, env.LVL);
		// The enemy that hit the ship goes down with it, for no points.
		assertEquals(0, env.score);
		assertTrue(env.items.isEmpty());
		assertTrue(ennemi.getArea().isEmpty());

		// About two seconds later the ship comes back invincible, and blink crosses 150 within ten
		// frames, so the ship is both hidden and shown.
		attendre(2100);
		assertTrue(env.vivant);
		assertTrue(env.invincible > 0);
		boolean cache = false, montre = false;
		for (int i = 0; i < 10; i++) {
			env.refresh(50);
			cache |= env.blink >= 150;
			montre |= env.blink < 150;
		}
		assertTrue(cache && montre);

		// On its last life with one continue, the continue is spent and lives go back to 3.
		env.vies = 1;
		env.continus = 1;
		tuer();
		attendre(2100);
		assertTrue(env.vivant);
		assertEquals(3, env.vies);
		assertEquals(0, env.continus);

		// With no continue left the ship stays dead, and fini only turns true about six seconds
		// later.
		env.vies = 1;
		tuer();
		attendre(2100);
		assertFalse(env.vivant);
		assertFalse(env.fini);
		attendre(6100);
		assertTrue(env.fini);
	}

	/**
	 * Removes invincibility and puts an enemy shot on the ship, so the next frame kills it.
	 */
	private void tuer() {
		env.invincible = 0;
		env.tirsEnnemis.add(new TirEnnemi(centreX(), centreY(), 0, 0));
		env.refresh(15);
		assertFalse(env.vivant);
	}

	@Test
	public void pause() {
		// Music is started first, so pausing the game can be seen to pause it too.
		SonManager.getSonManager().jouerMusique();
		Touches.appuyer(touches[6]);
		env.refresh(15);
		Touches.relacher(touches[6]);
		assertTrue(env.isPause());
		assertTrue(SonManager.getSonManager().musiqueJeu.estEnPause());
		Touches.appuyer(touches[6]);
		env.refresh(15);
		Touches.relacher(touches[6]);
		assertFalse(env.isPause());
	}

	@Test
	public void bossApresLesVagues() {
		env.invincible = 1000000;
		boolean annonce = false;
		// At most 1000 frames of 100 ms, stopping as soon as the level has a boss; warning must go
		// above 0 on the way.
		for (int i = 0; i < 1000 && env.niveau.boss == null; i++) {
			// The waves are cleared as they come.
			env.ennemis.clear();
			env.refresh(100);
			annonce |= env.niveau.warning > 0;
		}
		assertTrue(annonce);
		Boss boss = env.niveau.boss;
		assertEquals(5, env.ennemis.size());
		// Part 3 keeps the same horizontal offset from the boss over two seconds, so it moves with
		// the boss.
		int ecart = boss.parties.get(3).getX() - boss.getX();
		attendre(2000);
		assertEquals(ecart, boss.parties.get(3).getX() - boss.getX());
		assertTrue(boss.getY() > -100);

		boss.toucher(10000);
		// 28000 = 20000 + 4 × 2000 from a single hit of 10000.
		assertEquals(20000 + 4 * 2000, env.score);
		attendre(500);
		// Play stops within half a second, and the game counts as finished about 11 seconds after
		// that.
		assertFalse(env.isPlay());
		attendre(11200);
		assertTrue(env.fini);
	}
}
