package controles;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JPanel;

/**
 * Test helper: key presses as the window hands them to Clavier, and a data file put back after a test.
 */
public class Touches {

	/**
	 * KeyEvent refuses a null source, so a component stands in as one.
	 */
	private static final JPanel SOURCE = new JPanel();

	public static void appuyer(int code) {
		Clavier.getClavier().keyPressed(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	public static void relacher(int code) {
		Clavier.getClavier().keyReleased(new KeyEvent(SOURCE, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * A press and a release, each followed by a frame of the game.
	 */
	public static void taper(Jeu jeu, int code) {
		// A frame between press and release lets the key be seen while held.
		appuyer(code);
		jeu.refresh(15);
		relacher(code);
		jeu.refresh(15);
	}

	public static byte[] lire(String fichier) throws Exception {
		return Files.readAllBytes(Paths.get(fichier));
	}

	public static void ecrire(String fichier, byte[] contenu) throws Exception {
		Files.write(Paths.get(fichier), contenu);
	}
}
