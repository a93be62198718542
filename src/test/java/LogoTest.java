/*
 * Checks that the splash ends after exactly the given number of frames: nine draws of ten leave it
 * running and the tenth ends it.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LogoTest {

	@Test
	public void logoHandsOverAfterItsFrames() throws Exception {
		// Run first so that Image and Graphics work inside the emulator.
		WoptiTest.start();
		Logo logo = new Logo("/China_Mobile_LOGO.png", "/7370.png");
		Graphics g = Image.createImage(240, 320).getGraphics();
		for (int i = 0; i < 9; i++) {
			logo.drawLogo(g, 10, 240, 320);
		}
		assertFalse(logo.getIsOver());
		logo.drawLogo(g, 10, 240, 320);
		assertTrue(logo.getIsOver());
	}
}
