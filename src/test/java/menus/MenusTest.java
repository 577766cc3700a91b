/*
 * Exercises three menus on their own, each refreshed directly: continues cycling and saved in
 * options, key reassignment in the keyboard menu, and the five best scores. setUp saves the
 * options, keyboard and scores files, and tearDown writes them back and reloads the keys, since
 * each test changes them on disk and in Clavier.
 */
package menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import controles.Clavier;
import controles.Touches;

public class MenusTest {

	private static final String[] FICHIERS = { "Data/options.dat", "Data/clavier.dat", "Data/scores.dat" };
	private byte[][] sauvegardes = new byte[FICHIERS.length][];

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i < FICHIERS.length; i++)
			sauvegardes[i] = Touches.lire(FICHIERS[i]);
		Clavier.getClavier().allOk();
	}

	@After
	public void tearDown() throws Exception {
		for (int i = 0; i < FICHIERS.length; i++)
			Touches.ecrire(FICHIERS[i], sauvegardes[i]);
		Clavier.getClavier().loadKeys();
	}

	/**
	 * A press and a release, each followed by a frame of this menu alone.
	 */
	private void taper(Menu menu, int code) {
		Touches.appuyer(code);
		menu.refresh(15);
		Touches.relacher(code);
		menu.refresh(15);
	}

	@Test
	public void continusCycliquesEtSauvegardes() {
		MenuOptions options = new MenuOptions();
		assertEquals(3, options.getNombreDeContinus());
		// Enter steps 3, 5, 9, 1 and back to 3; each left goes back one step, so 3 to 1 to 9.
		for (int attendu : new int[] { 5, 9, 1, 3 }) {
			taper(options, KeyEvent.VK_ENTER);
			assertEquals(attendu, options.getNombreDeContinus());
		}
		taper(options, KeyEvent.VK_LEFT);
		taper(options, KeyEvent.VK_LEFT);
		assertEquals(9, options.getNombreDeContinus());
		// Escape is seen without a frame, and leaving saves the count, since a new MenuOptions
		// reads 9.
		Touches.appuyer(KeyEvent.VK_ESCAPE);
		assertTrue(options.getGoMenuPrincipal());
		MenuOptions relu = new MenuOptions();
		assertEquals(9, relu.getNombreDeContinus());
		assertEquals("http://localhost/", relu.getWebsite());
	}

	@Test
	public void reaffectationDesTouches() throws Exception {
		MenuClavier menu = new MenuClavier();
		// The array shows reassignments as they happen, so it can be read after each one.
		int[] touches = Clavier.getClavier().getListeTouches();
		int bas = touches[1];
		// Enter on the first row, then W, makes W the up key.
		taper(menu, KeyEvent.VK_ENTER);
		taper(menu, KeyEvent.VK_W);
		assertEquals(KeyEvent.VK_W, touches[0]);

		// W is now up: down refuses it.
		taper(menu, bas);
		taper(menu, KeyEvent.VK_ENTER);
		taper(menu, KeyEvent.VK_W);
		assertEquals(bas, touches[1]);

		// Six more downs and Enter save the keys: the file then holds W under up, and pressing W
		// reads as up.
		for (int i = 0; i < 6; i++)
			taper(menu, bas);
		taper(menu, KeyEvent.VK_ENTER);
		Properties fichier = new Properties();
		fichier.load(new FileInputStream("Data/clavier.dat"));
		assertEquals(Integer.toString(KeyEvent.VK_W), fichier.getProperty("up"));
		Touches.appuyer(KeyEvent.VK_W);
		assertTrue(Clavier.getClavier().isHaut());
	}

	@Test
	public void cinqMeilleursScores() {
		MenuScores scores = new MenuScores();
		// Seven scores added, but only the five highest are kept, highest first, and a new
		// MenuScores reads them back.
		for (int score : new int[] { 300, 100, 500, 200, 400, 50, 600 })
			scores.ajouterScore(score);
		assertArrayEquals(new int[] { 600, 500, 400, 300, 200 }, new MenuScores().scores);
	}
}
