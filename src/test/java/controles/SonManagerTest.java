package controles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		son.jouerMusique();
		assertTrue(son.musiqueJeu.estEntrainDeJouer());

		son.setMusiqueEnCours(son.musiqueBoss);
		son.jouerMusique();
		assertFalse(son.musiqueJeu.estEntrainDeJouer());
		assertTrue(son.musiqueBoss.estEntrainDeJouer());
		son.stopMusique();
	}
}
