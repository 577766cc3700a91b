package elements;

import java.awt.Graphics;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

/**
 * What shots, bombs, items and enemies share: an image moving at a speed in pixels per second.
 */
public abstract class Element {

	/**
	 * Floats, so slow moves add up: 60 px/s over 15 ms is 0.9 px, lost in an int.
	 */
	protected float x, y;
	protected int vitesseX, vitesseY;
	protected ImageIcon image;
	protected boolean mort;

	public Element(float x, float y, int vitesseX, int vitesseY, ImageIcon image) {
		this.x = x;
		this.y = y;
		this.vitesseX = vitesseX;
		this.vitesseY = vitesseY;
		this.image = image;
	}

	/**
	 * Makes (x, y), as given to the constructor, the centre of the image.
	 */
	protected void centrer() {
		x -= getWidth() / 2;
		y -= getHeight() / 2;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public int getWidth() {
		return image.getIconWidth();
	}

	public int getHeight() {
		return image.getIconHeight();
	}

	public boolean isDead() {
		return mort;
	}

	public void explose() {
		mort = true;
	}

	/**
	 * Elements far enough off the screen are done; enemies wait above the top before they enter.
	 */
	public void refresh(long t) {
		// The float division keeps small steps; in ints 60 × 15 / 1000 would be 0.
		x += vitesseX * t / 1000f;
		y += vitesseY * t / 1000f;
		// Tested on the top-left corner, so an element touching the left edge is dropped at once.
		if (y > 768 || y < -400 || x < 0 || x > 1024)
			mort = true;
	}

	public void shape(Graphics g) {
		g.drawImage(image.getImage(), (int) x, (int) y, null);
	}

	public Area getArea() {
		return new Area(new Rectangle2D.Float(x, y, getWidth(), getHeight()));
	}
}
