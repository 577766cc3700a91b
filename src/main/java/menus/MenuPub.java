/*
 * Shows a splash logo on a black screen for a fixed time. refresh counts temps down from 3500 ms
 * by the elapsed time and starts the jingle once under 2500 ms remain. isDone ends the screen when
 * the time runs out or Enter is pressed, stopping the music first.
 */
package menus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

import sons.Son;

public class MenuPub extends Menu {
	private int temps;
	private Son musique;

	public MenuPub() {
		String path = Son.dossier();

		menu = null;
		menuChoix = null;
		typeDeMenu = "MenuPub";
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Logo/premenu.png"));
		beep = null;
		// Total display time in milliseconds.
		temps = 3500;

		try {
			musique = new Son(new File(path + "Sons/Effets/premenu.wav"));
		} catch (Exception e) {
		}
	}

	@Override
	public void refresh(long t) {
		// t is taken as elapsed milliseconds, so after 1000 ms temps reaches 2500 and the music
		// can start.
		temps = (int) (temps - t);
		
		if (temps < 2500 && !musique.estEntrainDeJouer())
			musique.jouer();
	}

	@Override
	public void shape(Graphics2D g2d) {
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, 1024, 768);
		g2d.drawImage(fond.getImage(), 200, 80, null);

	}
	
	/**
	 * Both checks use the same condition, so the music is stopped exactly when true is returned.
	 */
	public boolean isDone() {
		if(temps < 0 || clavier.isEntrer())
			musique.stop();
		if(temps< 0 || clavier.isEntrer())
			return true;
		return false;
	}
}
