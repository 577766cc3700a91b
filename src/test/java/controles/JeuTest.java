/*
 * Drives the whole game through Jeu.refresh and typed keys, from the splash to the main menu and
 * on through the options, keyboard, scores and about screens, into a game and out at its end.
 * setUp saves the options and scores files and tearDown writes them back, because the menus and
 * the end of a game save to them. Screens are told apart by getTypeDeMenu, and a null current menu
 * means a game is under way.
 */
package controles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import elements.Tirs.TirEnnemi;
import menus.MenuScores;

public class JeuTest {

	private byte[] options, scores;
	private Jeu jeu;
	private Environnement env = Environnement.getEnvironnement();

	@Before
	public void setUp() throws Exception {
		options = Touches.lire("Data/options.dat");
		scores = Touches.lire("Data/scores.dat");
		Clavier.getClavier().allOk();
		jeu = new Jeu();
		assertEquals("MenuPub", jeu.getMenuEnCours().getTypeDeMenu());
		// The splash lasts 3.5 seconds.
		jeu.refresh(4000);
		assertEquals("MenuPrincipal", jeu.getMenuEnCours().getTypeDeMenu());
	}

	@After
	public void tearDown() throws Exception {
		Touches.ecrire("Data/options.dat", options);
		Touches.ecrire("Data/scores.dat", scores);
	}

	/**
	 * Types each code in order, as a press and a release with one frame after each.
	 */
	private void taper(int... codes) {
		for (int code : codes)
			Touches.taper(jeu, code);
	}

	private String ecran() {
		return jeu.getMenuEnCours().getTypeDeMenu();
	}

	@Test
	public void optionsClavierPuisJouer() {
		boolean effects = env.effects;
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals("MenuOptions", ecran());
		// Effects is the fourth row; Keyboard the fifth.
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals("MenuClavier", ecran());
		taper(KeyEvent.VK_ESCAPE);
		assertEquals("MenuOptions", ecran());
		taper(KeyEvent.VK_ESCAPE);
		assertEquals("MenuPrincipal", ecran());
		// Enter on the Effects row inverted the flag, and the change outlives both screens.
		assertEquals(!effects, env.effects);

		// Leaving options puts the cursor back on the options row, so one up reaches the first
		// row, which starts a game; play begins a second later.
		taper(KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		assertNull(jeu.getMenuEnCours());
		assertFalse(env.isPlay());
		jeu.refresh(1000);
		assertTrue(env.isPlay());
	}

	@Test
	public void scoresAProposSiteWebQuitter() {
		// Scores is two rows down, and Enter leaves it for the main menu.
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals("MenuScores", ecran());
		taper(KeyEvent.VK_ENTER);
		assertEquals("MenuPrincipal", ecran());
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals("MenuAPropos", ecran());
		// Escape returns to the main menu with the cursor still on About, so one down reaches the
		// website row and one more reaches Quit.
		taper(KeyEvent.VK_ESCAPE);
		// Headless, the browser cannot open: the failure is reported and the menu stays.
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals("MenuPrincipal", ecran());
		assertFalse(jeu.quitter);
		taper(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertTrue(jeu.quitter);
	}

	@Test
	public void finDePartieMontreLesScores() {
		// Enter on the first row starts a game.
		taper(KeyEvent.VK_ENTER);
		jeu.refresh(1000);
		// Last life, no continue left and a known score; then an enemy shot on the ship ends the
		// game within ten seconds of frames.
		env.vies = 1;
		env.continus = 0;
		env.addPoints(123457);
		env.tirsEnnemis.add(new TirEnnemi(env.joueur.getX() + 31, env.joueur.getY() + 35, 0, 0));
		for (int i = 0; i < 100 && jeu.getMenuEnCours() == null; i++)
			jeu.refresh(100);
		assertEquals("MenuScores", ecran());
		// A newly built MenuScores has the score first, so the game's end saved it.
		assertEquals(123457, new MenuScores().scores[0]);
	}
}
