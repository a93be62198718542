import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing and text helpers for Wopti.
 */
public class Tools {

	/**
	 * Draws the w x h region of img at (srcX, srcY) at (x, y), then sets the clip back to the
	 * whole screen.
	 */
	public void clipImage(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY,
			int screenWidth, int screenHeight) {
		g.setClip(x, y, w, h);
		g.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/**
	 * Cuts text into lines: a new line at each '\n', and wherever the next character would make
	 * the line wider than width in font.
	 */
	public String[] DoLine(String text, int width, Font font) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines.addElement(line.toString());
				line.setLength(0);
				continue;
			}
			if (line.length() > 0 && font.stringWidth(line.toString() + c) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			line.append(c);
		}
		if (line.length() > 0) {
			lines.addElement(line.toString());
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
