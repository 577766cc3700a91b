/*
 * Checks the ship's shooting against the shared environment: the volley for each level, the laser
 * that comes from holding fire and turns into a laser bomb, and bombs with the wait between drops.
 * setUp resets the keyboard and starts a new game, keys go in through Touches, and frames run
 * through Joueur.gereTirsEtLaser or Environnement.refresh.
 */
package elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

import controles.Clavier;
import controles.Environnement;
import controles.Touches;
import elements.Tirs.TirJoueur;

public class JoueurTest {

	private Environnement env = Environnement.getEnvironnement();
	private int[] touches = Clavier.getClavier().getListeTouches();

	@Before
	public void setUp() {
		Clavier.getClavier().allOk();
		env.nouvellePartie();
	}

	@Test
	public void salvesSymetriquesParNiveau() {
		// Shots in one volley for levels 0 to 4; their horizontal speeds must sum to 0, so the
		// spread is symmetric.
		int[] nombres = { 15, 15, 25, 28, 48 };
		for (int niveau = 0; niveau <= 4; niveau++) {
			// A new game for each level, so the previous level's shots are gone.
			env.nouvellePartie();
			env.LVL = niveau;
			Touches.appuyer(touches[4]);
			env.joueur.gereTirsEtLaser(15);
			Touches.relacher(touches[4]);
			assertEquals(nombres[niveau], env.tirsJoueur.size());
			int vitesses = 0;
			for (TirJoueur tir : env.tirsJoueur)
				vitesses += tir.vitesseX;
			assertEquals("level " + niveau, 0, vitesses);
		}
	}

	@Test
	public void laserPuisLaserBombe() {
		// Holding fire for seven frames of 100 ms brings the laser.
		Touches.appuyer(touches[4]);
		for (int i = 0; i < 7; i++)
			env.joueur.gereTirsEtLaser(100);
		assertEquals("laser", env.laser.toString());
		// A bomb while the laser is on turns it into a laser bomb and uses one bomb, leaving 2.
		Touches.appuyer(touches[5]);
		env.refresh(15);
		assertEquals("laserBombe", env.laser.toString());
		assertEquals(2, env.nombreDeBombes);
		// Once fire is released, the laser is gone within 3.2 seconds.
		Touches.relacher(touches[4]);
		for (int i = 0; i < 32; i++)
			env.refresh(100);
		assertNull(env.laser);
	}

	@Test
	public void bombesEtAttente() {
		// The first press drops a bomb at once.
		Touches.appuyer(touches[5]);
		env.refresh(15);
		assertEquals(1, env.bombes.size());
		assertEquals(2, env.nombreDeBombes);
		// Held down, the key drops no second bomb until the wait reaches 0 after 1985 ms; the next
		// frame drops it, and by then the first bomb has left the list.
		Touches.appuyer(touches[5]);
		env.refresh(1000);
		env.refresh(985);
		assertEquals(2, env.nombreDeBombes);
		assertEquals(0, env.tempsAvantProchaineBombe);
		env.refresh(15);
		assertEquals(1, env.nombreDeBombes);
		assertEquals(1, env.bombes.size());
	}
}
