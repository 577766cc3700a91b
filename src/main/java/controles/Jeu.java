/*
 * Builds a 1024×768 window, listens to the keyboard through Clavier and starts a 15 ms Swing
 * Timer. Each tick measures the elapsed milliseconds, refreshes, exits if quitter is set, then
 * repaints. refresh runs either the Environnement or the current menu, and it picks the next
 * screen from what that menu's getters report, matched on its typeDeMenu string. The options are
 * applied on construction, again once the window exists, and each time the options screen is left.
 */
package controles;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import menus.Menu;
import menus.MenuAPropos;
import menus.MenuClavier;
import menus.MenuOptions;
import menus.MenuPrincipal;
import menus.MenuPub;
import menus.MenuScores;

/**
 * The start class: the window, its screens and the game, refreshed and painted on the Swing thread.
 */
public class Jeu extends JPanel {
	private static final long serialVersionUID = 1L;

	private MenuPub menuPub = new MenuPub();
	private MenuPrincipal menuPrincipal = new MenuPrincipal();
	private MenuOptions menuOptions = new MenuOptions();
	private MenuClavier menuClavier = new MenuClavier();
	private MenuScores menuScores = new MenuScores();
	private MenuAPropos menuAPropos = new MenuAPropos();
	/**
	 * The splash screen comes first.
	 */
	private Menu menuEnCours = menuPub;
	private boolean enJeu, antiAliasing;
	public boolean quitter;
	private JFrame fenetre;
	private long tempsPrecedent;
	private Clavier clavier = Clavier.getClavier();
	private SonManager son = SonManager.getSonManager();
	private Environnement env = Environnement.getEnvironnement();

	public Jeu() {
		setPreferredSize(new Dimension(1024, 768));
		setBackground(Color.black);
		// fenetre is still null here, so full screen waits for the second call in main.
		appliquerOptions();
	}

	public static void main(String[] args) {
		if (!SonManager.getSonManager().isOk())
			System.err.println("Musics missing in Sons/Musiques");
		Jeu jeu = new Jeu();
		jeu.fenetre = new JFrame("Shoot'em up");
		jeu.fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jeu.fenetre.setResizable(false);
		jeu.fenetre.add(jeu);
		jeu.fenetre.pack();
		jeu.fenetre.setLocationRelativeTo(null);
		jeu.fenetre.addKeyListener(Clavier.getClavier());
		jeu.fenetre.setVisible(true);
		jeu.appliquerOptions();
		// Set just before the timer starts so that the first elapsed time stays small.
		jeu.tempsPrecedent = System.currentTimeMillis();
		// A Swing Timer fires on the event thread, so refresh and painting never run at once.
		new Timer(15, e -> {
			long maintenant = System.currentTimeMillis();
			// Elapsed wall-clock time, about 15 ms per tick, keeps speeds in pixels per second
			// whatever the tick rate.
			jeu.refresh(maintenant - jeu.tempsPrecedent);
			jeu.tempsPrecedent = maintenant;
			// Quitting is checked right after the refresh that set it, before another paint.
			if (jeu.quitter)
				System.exit(0);
			jeu.repaint();
		}).start();
	}

	/**
	 * Refreshes the screen shown and switches screens on what it answers.
	 */
	public void refresh(long t) {
		if (enJeu) {
			env.refresh(t);
			// changer clears enJeu, so the finished game stops being refreshed and its score goes
			// once into the table.
			if (env.fini) {
				menuScores.ajouterScore(env.score);
				changer(menuScores);
				son.setMusiqueEnCours(son.MusiqueMenu);
			}
		} else {
			menuEnCours.refresh(t);
			switch (menuEnCours.getTypeDeMenu()) {
			case "MenuPub":
				if (menuPub.isDone()) {
					changer(menuPrincipal);
					son.setMusiqueEnCours(son.MusiqueMenu);
				}
				break;
			case "MenuPrincipal":
				if (menuPrincipal.getGoJeu()) {
					// The keys are cleared so the Enter that chose this entry is not still seen as
					// held in game. menuEnCours stays the main menu.
					clavier.allOk();
					enJeu = true;
					env.nouvellePartie();
				} else if (menuPrincipal.getGoOption())
					changer(menuOptions);
				else if (menuPrincipal.getGoScores())
					changer(menuScores);
				else if (menuPrincipal.getGoAPropos())
					changer(menuAPropos);
				else if (menuPrincipal.visitWebsite()) {
					clavier.allOk();
					visiterSiteWeb();
				} else if (menuPrincipal.getExit())
					quitter = true;
				break;
			case "MenuOptions":
				if (menuOptions.getGoMenuClavier())
					changer(menuClavier);
				else if (menuOptions.getGoMenuPrincipal()) {
					// Options take effect only when the options screen is left.
					appliquerOptions();
					changer(menuPrincipal);
				}
				break;
			case "MenuClavier":
				if (menuClavier.getGoMenuOption())
					changer(menuOptions);
				break;
			case "MenuScores":
				if (menuScores.getGoMenuPrincipal())
					changer(menuPrincipal);
				break;
			case "MenuAPropos":
				if (menuAPropos.getGoMenuPrincipal())
					changer(menuPrincipal);
			}
		}
		// The splash plays its own sound; no music is set before it ends.
		if (menuEnCours != menuPub && !(enJeu && env.isPause()))
			son.jouerMusique();
	}

	/**
	 * The menus' getters do not consume Enter: the keys are cleared on each switch.
	 */
	private void changer(Menu menu) {
		clavier.allOk();
		enJeu = false;
		menuEnCours = menu;
	}

	private void appliquerOptions() {
		antiAliasing = menuOptions.isAntiAliasing();
		env.effects = menuOptions.isEffects();
		env.nombreDeContinus = menuOptions.getNombreDeContinus();
		// setFullScreenWindow(null) brings the window back from full screen.
		if (fenetre != null)
			GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.setFullScreenWindow(menuOptions.isFullScreen() ? fenetre : null);
	}

	private void visiterSiteWeb() {
		try {
			Desktop.getDesktop().browse(new URI(menuOptions.getWebsite()));
		} catch (Exception e) {
			System.err.println("Website " + menuOptions.getWebsite() + ": " + e);
		}
	}

	public Menu getMenuEnCours() {
		// Returns null while the game runs instead of a menu.
		return enJeu ? null : menuEnCours;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				antiAliasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		if (enJeu)
			env.shape(g2d);
		else
			menuEnCours.shape(g2d);
	}
}
