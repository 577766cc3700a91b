/*
 * Checks SonManager's music handling and its loading of sounds when no class folder exists. One
 * test plays, pauses and resumes the current music, then switches to the boss music and checks the
 * old one has stopped. The other loads SonManager and MenuPub through a class loader that reads
 * class bytes from bin and calls them by reflection.
 */
package controles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SonManagerTest {

	@Test
	public void uneMusiqueALaFois() {
		SonManager son = SonManager.getSonManager();
		assertTrue(son.isOk());
		son.setMusiqueEnCours(son.musiqueJeu);
		son.jouerMusique();
		assertTrue(son.musiqueJeu.estEntrainDeJouer());
		son.pauseMusique();
		assertTrue(son.musiqueJeu.estEnPause());
		// jouerMusique on the paused music resumes it.
		son.jouerMusique();
		assertTrue(son.musiqueJeu.estEntrainDeJouer());

		son.setMusiqueEnCours(son.musiqueBoss);
		son.jouerMusique();
		// Playing a new current music stops the previous one.
		assertFalse(son.musiqueJeu.estEntrainDeJouer());
		assertTrue(son.musiqueBoss.estEntrainDeJouer());
		// Leaves no music playing after the test.
		son.stopMusique();
	}

	/**
	 * Classes read from an archive have no folder: getResource(".") answers null, as it does here.
	 */
	@Test
	public void sonsDepuisUneArchive() throws Exception {
		// With a null parent only the bootstrap loader is asked first, so the game's classes fall
		// through to findClass and are defined from the bin folder.
		ClassLoader archive = new ClassLoader(null) {
			@Override
			protected Class<?> findClass(String nom) throws ClassNotFoundException {
				try {
					byte[] octets = Files.readAllBytes(Paths.get("bin", nom.replace('.', '/') + ".class"));
					return defineClass(nom, octets, 0, octets.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(nom, e);
				}
			}
		};
		// Reflection is needed because these classes are not the ones the test itself was compiled
		// against.
		Class<?> sonManager = archive.loadClass("controles.SonManager");
		assertEquals(true, sonManager.getMethod("isOk").invoke(sonManager.getMethod("getSonManager").invoke(null)));
		Object pub = archive.loadClass("menus.MenuPub").getConstructor().newInstance();
		pub.getClass().getMethod("refresh", long.class).invoke(pub, 1500L);
		// After 1.5 seconds the splash is not yet done.
		assertEquals(false, pub.getClass().getMethod("isDone").invoke(pub));
	}
}
