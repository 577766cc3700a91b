/*
 * Controls the player ship. Each frame, refresh reads the keyboard to set a velocity and moves the
 * ship by it, gereTirsEtLaser fires volleys, bombs or a laser, the collision overloads test items,
 * enemy shots and enemies, and shape draws it. All lasting game state is shared through the
 * Environnement singleton: shot level LVL (0 to 4), bomb count and cooldown, the current laser,
 * vivant, invincible, and pause or play mode. Holding fire gives a volley every 600 ms. After
 * about 500 ms of further holding, a Laser replaces the volleys, and pressing bomb while it is
 * active turns it into a LaserBombe.
 */
package elements;

import controles.Clavier;
import controles.Environnement;
import controles.SonManager;

import elements.Ennemis.Ennemi;
import elements.Tirs.Bombe;
import elements.Tirs.Laser;
import elements.Tirs.LaserBombe;
import elements.Tirs.TirEnnemi;
import elements.Tirs.TirJoueur;
import elements.items.Item;
import elements.items.ItemPoint;
import elements.items.ItemTir;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.io.File;

import javax.swing.ImageIcon;

import sons.Son;

public class Joueur {
	/**
	 * Floats keep the fractional movement of each frame. The int getters truncate these values.
	 */
	private float x, y;
	private int vitesseX, vitesseY;
	private boolean premierDeplacement;
	/**
	 * tempsLaser is the remaining time, in ms, fire must be held before the laser appears. The
	 * constructor sets it to 500.
	 */
	private long tempsPrecedentTir = 0, tempsLaser = 300;
	private Environnement env;	
	private ImageIcon ship = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Ships/ship.png"));
	private ImageIcon shipForward = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Ships/ship_forward.png"));
	private Son forwardSon,expJoueur;
	private Clavier clavier;
	

	public Joueur(){
		try {
			this.forwardSon = new Son(new File("Sons/Effets/forward.wav"));
			this.expJoueur = new Son(new File("Sons/Effets/expJoueur.wav"));
		} catch (Exception e) {}
		env = Environnement.getEnvironnement();
		// Creating a player resets the shared shot level to its weakest volley.
		env.LVL = 0;
		this.x = 482;
		this.y = 770;
		this.vitesseX = 0;
		this.vitesseY = 0;
		this.clavier = Clavier.getClavier();
		this.premierDeplacement = true;
		tempsLaser = 500;
	}
	
	public int getX(){
		return (int) this.x;
	}
	
	public int getY(){
		return (int) this.y;
	}
	
	public int getHeight(){
		return ship.getIconHeight();
	}
	
	public int getWidth(){
		return ship.getIconWidth();
	}
	
	public void setX(int xx){
		this.x = xx;
	}
	
	public void setY(int yy){
		this.y = yy;
	}
	
	public void setVitesseX(int vx){
		this.vitesseX = vx;
	}
	
	public void setVitesseY(int vy){
		this.vitesseY = vy;
	}
	
	public boolean pretLancerBombe(){
		// Needs the cooldown to be exactly zero and at least one bomb left.
		if(this.env.tempsAvantProchaineBombe == 0 && this.env.nombreDeBombes > 0) return true;
		else return false;
	}
	
	public void lancementBombeOk(){
		// Cooldown of 2000 ms, counted down by Environnement.refresh.
		this.env.tempsAvantProchaineBombe = 2000;
		this.env.nombreDeBombes--;
	}
	
	private void tir(){
		SonManager.getSonManager().jouerLaser2();
		
		// Each level fires five rows of shots, each row 40 px above the last (i = 0 to 4), so one
		// press gives a stream. Negative y speeds move shots up the screen. The last argument is
		// the shot kind. Volley sizes are 15, 15, 25, 28 and 48 shots for levels 0 to 4. Any LVL
		// outside 0 to 4 fires nothing.
		if(env.LVL == 0){
			for(int i=0;i<5;i++){
				env.tirsJoueur.add(new TirJoueur(this.getX() + 23, this.getY() + 20 -40 * i, 0, -1400, 0));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 28, this.getY() + 25 -40 * i, 0, -1500, 0));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 33, this.getY() + 20 -40 * i, 0, -1400, 0));
			}
		}else if(env.LVL == 1){
			for(int i=0;i<5;i++){
				env.tirsJoueur.add(new TirJoueur(this.getX() + 5, this.getY() + 50 -40 * i, 0, -1600, 1));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 28, this.getY() + 20 -40 * i, 0, -1500, 0));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 48, this.getY() + 50 -40 * i, 0, -1600, 1));
			}
		}else if(env.LVL == 2){
			for(int i=0;i<5;i++){
				env.tirsJoueur.add(new TirJoueur(this.getX(), this.getY() + 20 -40 * i, 0, -1600, 0));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 5, this.getY() + 25 -40 * i, 0, -1500, 1));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 24, this.getY() -60 * i, 0, -1800, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 47, this.getY() + 25 -40 * i, 0, -1500, 1));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 56, this.getY() + 20 -40 * i, 0, -1600, 0));
			}
		}else if(env.LVL == 3){
			for(int i=0;i<5;i++){
				env.tirsJoueur.add(new TirJoueur(this.getX() -8, this.getY() + 55 -40 * i, -400, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 1, this.getY() + 25 -40 * i, 0, -1500, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 48, this.getY() + 25 -40 * i, 0, -1500, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 24, this.getY() -40 * i, 0, -1800, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 55, this.getY() + 55 -40 * i, 400, -1400, 3));
			}
			// Levels 3 and 4 add three shots further ahead of the rows.
			env.tirsJoueur.add(new TirJoueur(this.getX() + 1, this.getY() - 95, 0, -1500, 2));
			env.tirsJoueur.add(new TirJoueur(this.getX() + 48, this.getY() - 95, 0, -1500, 2));
			env.tirsJoueur.add(new TirJoueur(this.getX() + 24, this.getY() - 120, 0, -1800, 2));
		}else if(env.LVL == 4){
			for(int i=0;i<5;i++){
				env.tirsJoueur.add(new TirJoueur(this.getX() -8, this.getY() + 55 -40 * i, -400, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() -8, this.getY() + 45 -40 * i, -300, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() -8, this.getY() + 35 -40 * i, -200, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 1, this.getY() + 25 -40 * i, 0, -1500, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 48, this.getY() + 25 -40 * i, 0, -1500, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 24, this.getY() -40 * i, 0, -1800, 2));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 55, this.getY() + 35 -40 * i, 200, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 55, this.getY() + 45 -40 * i, 300, -1400, 3));
				env.tirsJoueur.add(new TirJoueur(this.getX() + 55, this.getY() + 55 -40 * i, 400, -1400, 3));
			}
			env.tirsJoueur.add(new TirJoueur(this.getX() + 1, this.getY() - 95, 0, -1500, 2));
			env.tirsJoueur.add(new TirJoueur(this.getX() + 48, this.getY() - 95, 0, -1500, 2));
			env.tirsJoueur.add(new TirJoueur(this.getX() + 24, this.getY() - 120, 0, -1800, 2));
		}
	}
	
	private void gereTirs(long temps){
		if(!clavier.isTir()){ 
			// When fire is released, the laser charge resets and the last-shot time is set 600 ms
			// back, so the next press fires at once.
			this.tempsLaser = 500;
			this.tempsPrecedentTir = System.currentTimeMillis() -600;
		}
		
		if(clavier.isTir2() && this.pretLancerBombe() && !env.isPause() && env.vivant){
			clavier.tir2Ok();
			this.lancementBombeOk();
			SonManager.getSonManager().jouerBombe();
			// The bomb starts at the centre of the ship image.
			env.bombes.add(new Bombe(this.getX() +this.getWidth() / 2, this.getY() + this.getHeight() / 2));
		}
		
		// Fires at most once per 600 ms while fire is held. Frames that cannot fire use their time
		// to charge the laser instead. For example, with 16 ms frames, 500 ms of charge takes 32
		// such frames.
		if(clavier.isTir() && (System.currentTimeMillis() - this.tempsPrecedentTir > 600) && !env.isPause() && env.vivant){
			this.tir();
			this.tempsPrecedentTir = System.currentTimeMillis();
		}else if(clavier.isTir() && !env.isPause() && env.vivant){
			this.tempsLaser -= temps;
		}
		
		// Once env.laser is set, gereTirsEtLaser sends later frames to gereLaser, so volleys stop
		// until the laser ends.
		if(clavier.isTir() && !env.isPause() && env.vivant && this.tempsLaser<=0){
			this.env.laser = new Laser(this.getX(), this.getY());
		}
	}
	
	/**
	 * The laser toString distinguishes the plain laser from the LaserBombe.
	 */
	private void gereLaser(long temps){
		SonManager.getSonManager().jouerLaser();
		if(this.env.laser.toString().equals("laser")){
			// While fire stays held, a plain laser lasts, and a ready bomb upgrades it and uses up
			// a bomb.
			if(clavier.isTir() && env.vivant){
				if(clavier.isTir2() && this.pretLancerBombe() && !env.isPause() && env.vivant && this.env.laser.toString().equals("laser")){
					SonManager.getSonManager().jouerLaserBombe();
					clavier.tir2Ok();
					this.lancementBombeOk();
					this.env.laser = new LaserBombe(this.getX(), this.getY());
				}
			}else{
				// Releasing fire ends the plain laser and resets its charge. gereTirs then runs in
				// the same frame, so the fire timer is reset and a bomb can still be thrown.
				this.env.laser = null;
				this.tempsLaser = 500;
				SonManager.getSonManager().stopLaser();
				gereTirs(temps);
			}
		}else{
			// A LaserBombe does not end when fire is released. It lasts until it reports isDead or
			// the player dies.
			if(this.env.laser.isDead() || !env.vivant){
				this.env.laser = null;
				SonManager.getSonManager().stopLaser();
				SonManager.getSonManager().stopLaserBombe();
			}
		}
	}
	
	public void gereTirsEtLaser(long temps){
		if(this.env.laser == null) gereTirs(temps);
		else this.gereLaser(temps);
	}
	
	public void collision(Item i){
		// Tests whether the item's centre lies inside the ship image's bounds. For odd widths, the
		// right test uses w - w/2, which is one more than w/2 (for example, 8 against 7 for a
		// width of 15).
		if(env.vivant && (i.getX() + i.getWidth()/2) >= x && (i.getX() + i.getWidth() - i.getWidth()/2) <= x+ship.getImage().getWidth(null) && (i.getY() + i.getHeight()/2) >= y && (i.getY() + i.getHeight() - i.getHeight()/2) <= y+ship.getImage().getHeight(null)){
			// Item kinds are told apart by their toString text.
			if(i.toString() == "ItemPoint") env.addPoints(((ItemPoint) i).getPoint());
			if(i.toString() == "ItemTir"){
				// Raises the shot level but never above 4, the highest level tir handles.
				env.LVL += ((ItemTir) i).getLevel();
				if(env.LVL > 4) env.LVL = 4;
			}
			if(i.toString() == "ItemBombe"){
				// Holds at most 5 bombs. Extra bomb items are still consumed.
				if(env.nombreDeBombes < 5){
					env.nombreDeBombes++;
				}
			}
			// Any item touched while alive is consumed, whatever its kind.
			i.explose();
		}
	}
	
	public void collision(TirEnnemi t){
		// The hitbox is a narrow fuselage rectangle plus a wing ellipse, offset from the ship's
		// top-left corner. It is rebuilt on each call because intersect changes the Area in place.
		Area a1 = new Area(new Rectangle2D.Double(x + 25, y+10, 12,60));
		Area a2 = new Area(new Ellipse2D.Double(x + 11, y+34, 42,21));

		a1.intersect(t.getArea());
		a2.intersect(t.getArea());
		
		// A hit counts only while the player is alive and not invincible. A death resets the shot
		// level to 0 and restarts env.tempsMort.
		if((!(a1.isEmpty()) || !(a2.isEmpty())) && env.vivant && env.invincible <= 0){
			this.env.vivant = false;
			this.env.tempsMort = 0;
			this.expJoueur.jouer();
			t.explose();
			env.perdreVie();
			env.LVL = 0;//Niveau tir
		}
	}
	
	public void collision(Ennemi e){
			Area a1 = new Area(new Rectangle2D.Double(this.x + 25, this.y+10, 13,60));
			Area a2 = new Area(new Ellipse2D.Double(this.x + 11, this.y+34, 42,21));
			// Enemies are also tested against a wider, flatter ellipse, and only enemies marked
			// physique can kill.
			Area a3 = new Area(new Ellipse2D.Double(this.x + 1, this.y+44, 59,16));

			a1.intersect(e.getArea());
			a2.intersect(e.getArea());
			a3.intersect(e.getArea());
			
			if((!(a1.isEmpty()) || !(a2.isEmpty()) || !(a3.isEmpty())) && env.vivant && env.invincible <= 0 && e.isPhysique()){
				this.env.vivant = false;
				this.env.tempsMort = 0;
				this.expJoueur.jouer();
				// Unlike an enemy shot, the enemy is not exploded here. It is only marked as the
				// killer.
				e.setATueLeJoueur(true);
				env.perdreVie();
				env.LVL = 0;//Niveau tir
			}
	}
	
	public void refresh(long temps){
		if(!env.isPause() && env.vivant){//Le Joueur n'est pas pause
			if(env.isPlay()){//on se déplace que durant le jeu
				
				if(this.vitesseX == 0 && this.vitesseY == 0){//si le joueur était immobile
					// Speed is zeroed each moving frame and read again from the keys, so only the
					// first frame after standing still uses the slow speeds. For example, pressing
					// left from rest gives -100 on the first frame, then -280 after that.
					premierDeplacement = true;
					}else{//si le joueur se déplaçait, on remet sa vitesse à zéro avant de relire les touches
						premierDeplacement = false;
						this.vitesseX = 0;
						this.vitesseY = 0;	
				}
					
				if(premierDeplacement){//si c'est le premier déplacement on est un peu lent
					if(clavier.isGauche()) this.vitesseX = -100;
					if(clavier.isDroite()) this.vitesseX = 100;
					if(clavier.isHaut()) this.vitesseY = -150;
					if(clavier.isBas()) this.vitesseY = 150;
				}else{//sinon on est plus rapide
					if(clavier.isGauche()) this.vitesseX = -280;
					if(clavier.isDroite()) this.vitesseX = 280;
					if(clavier.isHaut()) this.vitesseY = -330;
					if(clavier.isBas()) this.vitesseY = 330;
				}
				
				if(this.vitesseX!=0 && this.vitesseY!=0){
					// Diagonal speed is cut to 90 percent, for example 280 and 330 become 252 and
					// 297.
					this.vitesseX = this.vitesseX * 90 /100;
					this.vitesseY = this.vitesseY * 90 /100;
				}
			}

			// temps is in ms, so at 280 px/s a 16 ms frame moves 4.48 px. Outside play mode, keys
			// are not read, but any velocity set with setVitesseX or setVitesseY still moves the
			// ship.
			this.x = (float) (this.x + this.vitesseX * temps / 1000.0);
			this.y = (float) (this.y + this.vitesseY * temps / 1000.0);
			
			//Empecher le Joueur de sortir de l'écran
			if(env.isPlay()){//à part durant le menu
				if(this.x > 762) this.x = 762;
				if(this.x < 212) this.x = 212;	
				if(this.y > 694) this.y = 693;
				if(this.y < 0) this.y = 0;	
			}
			
			// The thrust sound plays only while moving up below the top edge, the same test shape
			// uses to choose the forward image.
			if(this.vitesseY < 0 && this.y > 0 && !forwardSon.estEntrainDeJouer()) forwardSon.jouer();
			else if((this.vitesseY >= 0 || this.y == 0) && forwardSon.estEntrainDeJouer())forwardSon.stop();
		}
		else forwardSon.stop();
	}
	
	public void shape(Graphics graphics){
		// The ship is hidden while dead or while env.blink is 150 or more.
		if(env.vivant && env.blink < 150){
			if(this.vitesseY < 0 && this.y > 0) graphics.drawImage(shipForward.getImage(), (int) this.x, (int) this.y, null);
			else graphics.drawImage(ship.getImage(), (int) this.x, (int) this.y, null);
		}
	}
}
