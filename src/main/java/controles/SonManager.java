/*
 * Loads every game sound once into a single eagerly created instance and gives the rest of the
 * game named play, pause and stop calls for them. Files are read from the folder returned by
 * Son.dossier(). Effects that can overlap are kept as arrays of separate Son copies of the same
 * file, so several can sound at once. Music goes through one current-track slot: call
 * setMusiqueEnCours first, because jouerMusique, pauseMusique and stopMusique use that slot
 * without a null check.
 */
package controles;

import java.io.File;

import sons.Son;

public class SonManager {
	
	/**
	 * Created when the class is first loaded, so all sound files are read then, and getSonManager
	 * always returns this same object.
	 */
	private static SonManager son = new SonManager();
	
	public Boolean ok;
	
	/**
	 * Public so callers can pass one of these tracks to setMusiqueEnCours.
	 */
	public Son musiqueJeu,musiqueBoss,musiqueYouLoose,musiqueYouWin,musiqueEndOfBlackArmada,MusiqueMenu;
	private Son musiqueEnCours,beep,bombe, warning,laser,laserBombe;
	/**
	 * Each array holds independent copies of one file, and the jouer methods below pick a copy
	 * that is not already playing.
	 */
	private Son[] tir, explosionBig, explosionBoss, explosion, expBoss, points, itemTir;
	private Son ready, go, levelClear, youLoose;
	
	
	private SonManager(){
		// Any exception only prints its message. Loading stops at the failing file, so that field
		// and every field assigned after it stay null.
		try {
			tir = new Son[4];
			explosionBig = new Son[4];
			explosionBoss = new Son[2];
			explosion = new Son[4];
			expBoss = new Son[8];
			points = new Son[4];
			itemTir = new Son[4];
			
			String path = Son.dossier();
			
			
			for (int i = 0 ; i<tir.length ; i++) tir[i] = new Son(new File(path + "Sons/Effets/laser2.wav"));
			for (int i = 0 ; i<explosionBig.length ; i++) explosionBig[i] = new Son(new File(path + "Sons/Effets/explosionBig.wav"));
			for (int i = 0 ; i<explosionBoss.length ; i++) explosionBoss[i] = new Son(new File(path + "Sons/Effets/explosionBoss.wav"));
			for (int i = 0 ; i<explosion.length ; i++) explosion[i] = new Son(new File(path + "Sons/Effets/exp2.wav"));
			for (int i = 0 ; i<expBoss.length ; i++) expBoss[i] = new Son(new File(path + "Sons/Effets/expBoss.wav"));
			for (int i = 0 ; i<points.length ; i++) points[i] = new Son(new File(path + "Sons/Effets/points.wav"));
			for (int i = 0 ; i<itemTir.length ; i++) itemTir[i] = new Son(new File(path + "Sons/Effets/itemTir.wav"));
			bombe = new Son(new File(path + "Sons/Effets/bombe.wav"));
			beep = new Son(new File(path + "Sons/Effets/beep2.wav"));
			
			musiqueJeu = new Son(new File(path + "Sons/Musiques/jeu.wav"));
			musiqueBoss = new Son(new File(path + "Sons/Musiques/boss.wav"));
			musiqueYouLoose = new Son(new File(path + "Sons/Musiques/youLoose.wav"));
			musiqueYouWin = new Son(new File(path + "Sons/Musiques/youWin.wav"));
			musiqueEndOfBlackArmada = new Son(new File(path + "Sons/Musiques/endOfBlackArmada.wav"));
			MusiqueMenu = new Son(new File(path + "Sons/Musiques/menu.wav"));
			
			warning = new Son(new File(path + "Sons/Effets/warning.wav"));
			laser = new Son(new File(path + "Sons/Effets/laser.wav"));
			laserBombe = new Son(new File(path + "Sons/Effets/laserbombe.wav"));
			
			ready = new Son(new File(path + "Sons/Effets/ready.wav"));
			go = new Son(new File(path + "Sons/Effets/go.wav"));
			levelClear = new Son(new File(path + "Sons/Effets/levelClear.wav"));
			youLoose = new Son(new File(path + "Sons/Effets/youLoose.wav"));
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}		
	}
	
	public boolean isOk(){
		// Returns true only when the ok flag is true on each of the five listed music tracks. The
		// effects and MusiqueMenu are not consulted.
		if(musiqueEndOfBlackArmada.ok && musiqueYouWin.ok && musiqueYouLoose.ok && musiqueBoss.ok && musiqueJeu.ok) return true;
		else return false;
	}
	
	public static SonManager getSonManager(){
		return son;
	}
	
	public void setMusiqueEnCours(Son musique){
		// Stops the old track before replacing it, so two tracks never sound together after a
		// switch.
		if(musiqueEnCours != null) musiqueEnCours.stop();
		musiqueEnCours = musique;
	}
	
	public void jouerMusique(){
		// Resumes a paused track where it stopped. Otherwise it starts a loop only when the track
		// is idle, so calling this every frame does not restart the music.
		if(musiqueEnCours.estEnPause()) musiqueEnCours.reprise();
		else if(!musiqueEnCours.estEntrainDeJouer()) musiqueEnCours.boucle();
	}
	
	public void pauseMusique(){
		musiqueEnCours.pause();
	}
	
	public void stopMusique(){
		musiqueEnCours.stop();
	}
	
	public void jouerBeep(){
		beep.jouer();
	}
	
	public void jouerWarning(){
		// Resumes a paused warning instead of starting it again from the beginning.
		if(warning.estEnPause()) warning.reprise();
		else warning.jouer();
	}
	
	public void pauseWarning(){
		if(warning.estEntrainDeJouer()) warning.pause();
	}
	
	public void jouerLaser2(){
		// Uses the first idle copy among four. For example, if copies 0 and 1 are playing, copy 2
		// plays. When all four are busy, copy 3 is played again.
		if(!tir[0].estEntrainDeJouer()) tir[0].jouer();
		else if (!tir[1].estEntrainDeJouer()) tir[1].jouer();
		else if (!tir[2].estEntrainDeJouer()) tir[2].jouer();
		else tir[3].jouer();
	}
	
	public void jouerLaser(){
		// Called every frame while a laser exists, so the idle check keeps it from restarting each
		// frame.
		if (!laser.estEntrainDeJouer()) laser.jouer();
	}
	
	public void stopLaser(){
		if (laser.estEntrainDeJouer()) laser.stop();
	}
	
	public void jouerLaserBombe(){
		if (!laserBombe.estEntrainDeJouer()) laserBombe.jouer();
	}
	
	public void stopLaserBombe(){
		if (laserBombe.estEntrainDeJouer()) laserBombe.stop();
	}
	
	public void jouerExplosion(){
		if(!explosion[0].estEntrainDeJouer()) explosion[0].jouer();
		else if(!explosion[1].estEntrainDeJouer()) explosion[1].jouer();
		else if(!explosion[2].estEntrainDeJouer()) explosion[2].jouer();
		else explosion[3].jouer();
	}
	
	public void jouerExplosionBig(){
		if(!explosionBig[0].estEntrainDeJouer()) explosionBig[0].jouer();
		else if(!explosionBig[1].estEntrainDeJouer()) explosionBig[1].jouer();
		else if(!explosionBig[2].estEntrainDeJouer()) explosionBig[2].jouer();
		else explosionBig[3].jouer();	
	}
	
	public void jouerExplosionBoss(){
		boolean ok = false;
		// Stops at the first idle copy. Unlike the four-copy methods, nothing plays when every
		// copy is busy.
		for(int i=0;i<explosionBoss.length && !ok;i++){
			if (!explosionBoss[i].estEntrainDeJouer()){
				explosionBoss[i].jouer();
				ok = true;
			}
		}
	}
	
	public void jouerExpBoss(){
		boolean ok = false;
		for(int i=0;i<expBoss.length && !ok;i++){
			if (!expBoss[i].estEntrainDeJouer()){
				expBoss[i].jouer();
				ok = true;
			}
		}
	}
	
	public void jouerItemtir(){
		if (!itemTir[0].estEntrainDeJouer()) itemTir[0].jouer();
		else if(!itemTir[1].estEntrainDeJouer()) itemTir[1].jouer();
		else if(!itemTir[2].estEntrainDeJouer()) itemTir[2].jouer();
		else itemTir[3].jouer();
	}
	
	public void jouerPoints(){
		if(!points[0].estEntrainDeJouer()) points[0].jouer();
		else if(!points[1].estEntrainDeJouer()) points[1].jouer();
		else if(!points[2].estEntrainDeJouer()) points[2].jouer();
		else points[3].jouer();
	}
	
	public void jouerBombe(){
		bombe.jouer();
	}
	
	public void jouerReady(){
		ready.jouer();
	}
	
	public void jouerGo(){
		go.jouer();
	}
	
	public void jouerLevelClear(){
		levelClear.jouer();
	}
	
	public void jouerYouLoose(){
		youLoose.jouer();
	}
	
}
