/*
 * Draws a splash, one frame per drawLogo call, on a white screen: the first image for the first
 * half of the frame count and the second after it. isOver turns true once the count is reached.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The splash: two images, each centred on white for half of the frames.
 */
public class Logo {
	Image first;
	Image second;
	int frame;
	boolean isOver;

	public Logo(String path1, String path2) {
		try {
			first = Image.createImage(path1);
			second = Image.createImage(path2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void drawLogo(Graphics g, int frames, int width, int height) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		// With frames 10, calls 0 to 4 show the first image and calls 5 to 9 show the second.
		Image img = frame < frames / 2 ? first : second;
		if (img != null) {
			g.drawImage(img, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		frame++;
		if (frame >= frames) {
			isOver = true;
		}
	}

	public boolean getIsOver() {
		return isOver;
	}
}
