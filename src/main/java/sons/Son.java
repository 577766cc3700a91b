package sons;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * One sound loaded into a Clip; when loading fails ok stays false and every method does nothing.
 */
public class Son {

	public boolean ok;

	private Clip clip;
	private boolean enCours, enPause, enBoucle;

	public Son(File fichier) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(fichier));
			ok = true;
		} catch (Exception e) {
		}
	}

	/**
	 * The folder that holds Sons/: two levels above the class folder, with "%20" turned back into
	 * spaces. Classes read from an archive have no folder: the working directory is used then,
	 * as for the images.
	 */
	public static String dossier() {
		java.net.URL dossier = Son.class.getResource(".");
		return dossier == null ? "" : dossier.getPath().replaceAll("%20", " ") + "../../";
	}

	public void jouer() {
		lancer(false);
	}

	public void boucle() {
		lancer(true);
	}

	private void lancer(boolean boucle) {
		if (!ok) return;
		// Stopping and rewinding first makes a second call start the sound again from its first
		// frame.
		clip.stop();
		clip.setFramePosition(0);
		enBoucle = boucle;
		reprise();
	}

	/**
	 * Goes on from the current position, looping again if the sound looped.
	 */
	public void reprise() {
		if (!ok) return;
		enPause = false;
		enCours = true;
		// Looping starts from the current frame, so after a pause the loop goes on where it
		// stopped.
		if (enBoucle) clip.loop(Clip.LOOP_CONTINUOUSLY);
		else clip.start();
	}

	public void stop() {
		if (!ok) return;
		clip.stop();
		clip.setFramePosition(0);
		enCours = false;
		enPause = false;
	}

	public void pause() {
		// A sound that is not running is left alone, so estEnPause turns true only for one that
		// was playing.
		if (!ok || !enCours) return;
		clip.stop();
		enCours = false;
		enPause = true;
	}

	public boolean estEnPause() {
		return enPause;
	}

	/**
	 * A clip that is not looping has ended once its position reaches its length.
	 */
	public boolean estEntrainDeJouer() {
		// enCours is not cleared when a one-shot clip runs out, so the position check is what
		// reports it finished.
		return enCours && (enBoucle || clip.getFramePosition() < clip.getFrameLength());
	}
}
