import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The jobs of ../shared/JOBS.md, driven as the phone drives them: MyMIDlet started by
 * MicroEmulator's Headless, then its Wopti given keys and taps.
 */
public class WoptiTest {
	static MyMIDlet midlet;
	static Wopti wopti;
	static Graphics g;

	@BeforeClass
	public static void start() throws InterruptedException {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "240", "320", "--impl", "org.microemu.cldc.file.FileSystem", "MyMIDlet"});
		midlet = (MyMIDlet) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 100 && wopti == null; i++) {
			Thread.sleep(50);
			wopti = (Wopti) midlet.d.getCurrent();
		}
		g = Image.createImage(240, 320).getGraphics();
	}

	@Test
	public void startPlaysTheSplashThenShowsHost() {
		assertEquals(Wopti.LOGO, wopti.displayUI);
		for (int i = 0; i < 100; i++) {
			wopti.paint(g);
		}
		assertEquals(Wopti.HOST, wopti.displayUI);
	}
}
