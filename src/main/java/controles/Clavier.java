package controles;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Keyboard state, added to the window as a KeyListener; one instance reached through getClavier.
 */
public class Clavier implements KeyListener {

	/**
	 * Built when the class loads, so the keys are read from Data/clavier.dat before any listener
	 * gets an event.
	 */
	private static Clavier clavier = new Clavier();

	/**
	 * Keys of up, down, left, right, fire, bomb and pause, the order of MenuClavier's rows.
	 */
	private int[] touches = new int[7];
	/**
	 * Each flag stays true from press to release, unless an ...Ok method or allOk clears it first.
	 */
	private boolean haut, bas, gauche, droite, tir, tir2, pause, entrer, esc;
	private int derniereToucheAppuye;

	private Clavier() {
		loadKeys();
	}

	public static Clavier getClavier() {
		return clavier;
	}

	public int[] getListeTouches() {
		return touches;
	}

	/**
	 * Reads Data/clavier.dat into the same array, so MenuClavier's copy stays the live one.
	 */
	public void loadKeys() {
		Properties lecteur = new Properties();
		String[] noms = { "up", "down", "left", "right", "shoot", "bomb", "pause" };
		try {
			FileInputStream fichier = new FileInputStream("Data/clavier.dat");
			lecteur.load(fichier);
			fichier.close();
			// A missing or non-numeric entry stops the loop; the keys read before it are kept, the
			// rest keep their former values, 0 at start.
			for (int i = 0; i < noms.length; i++)
				touches[i] = Integer.parseInt(lecteur.getProperty(noms[i]));
		} catch (Exception e) {
			System.err.println("Data/clavier.dat: " + e);
		}
	}

	public void keyPressed(KeyEvent e) {
		// Recorded before the bindings are checked, so an unbound key is reported too.
		derniereToucheAppuye = e.getKeyCode();
		changer(e.getKeyCode(), true);
	}

	public void keyReleased(KeyEvent e) {
		changer(e.getKeyCode(), false);
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * A code bound to several actions sets all of them; Enter and Escape act whatever the bindings
	 * are.
	 */
	private void changer(int code, boolean appuye) {
		if (code == touches[0]) haut = appuye;
		if (code == touches[1]) bas = appuye;
		if (code == touches[2]) gauche = appuye;
		if (code == touches[3]) droite = appuye;
		if (code == touches[4]) tir = appuye;
		if (code == touches[5]) tir2 = appuye;
		if (code == touches[6]) pause = appuye;
		if (code == KeyEvent.VK_ENTER) entrer = appuye;
		if (code == KeyEvent.VK_ESCAPE) esc = appuye;
	}

	public boolean isHaut() {
		return haut;
	}

	public boolean isBas() {
		return bas;
	}

	public boolean isGauche() {
		return gauche;
	}

	public boolean isDroite() {
		return droite;
	}

	public boolean isTir() {
		return tir;
	}

	public boolean isTir2() {
		return tir2;
	}

	public boolean isPause() {
		return pause;
	}

	public boolean isEntrer() {
		return entrer;
	}

	public boolean isESC() {
		return esc;
	}

	public int getDerniereToucheAppuye() {
		return derniereToucheAppuye;
	}

	/**
	 * The ...Ok methods clear one press, so a key held down acts once.
	 */
	public void tir2Ok() {
		tir2 = false;
	}

	public void entrerOk() {
		entrer = false;
	}

	public void pauseOk() {
		pause = false;
	}

	public void allOk() {
		haut = bas = gauche = droite = tir = tir2 = pause = entrer = esc = false;
	}
}
