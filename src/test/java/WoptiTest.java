/*
 * Drives the whole app in the emulator's headless mode: start launches MyMIDlet with a temporary
 * home folder, and the app's file root is a folder inside it. Each test begins on HOST, after 100
 * paints of the splash. Tests then send key codes and taps to the Wopti canvas and read its fields
 * to check screens, menus, scrolling, memory figures and file tidying. The home folder and root
 * are set up once per JVM, so files made in one test remain for later ones.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Every screen of Wopti, driven as the phone drives it: MyMIDlet started by
 * MicroEmulator's Headless, then its Wopti given keys and taps.
 */
public class WoptiTest {
	/**
	 * Raw codes passed straight to keyPressed; on HOST, LEFT opens the menu and RIGHT goes to
	 * OPTIMIZE.
	 */
	static final int LEFT = -6, RIGHT = -7, SELECT = -5, UP = -1, DOWN = -2;
	static File root;
	MyMIDlet midlet;
	Wopti wopti;
	Graphics g;

	/** Starts a new MyMIDlet in Headless, with a phone root of its own, and returns it. */
	static MyMIDlet start() throws Exception {
		// createTempFile reserves a unique name, which is then deleted so that the same path can
		// become a folder.
		if (root == null) {
			File home = File.createTempFile("phone", "");
			home.delete();
			root = new File(home, ".microemulator/filesystem/root1");
			root.mkdirs();
			System.setProperty("user.home", home.getPath());
			System.setProperty("java.awt.headless", "true");
		}
		// Keeps record stores in memory, uses a 240 by 320 screen, and adds the file connection
		// implementation that Dispose needs.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "240", "320", "--impl", "org.microemu.cldc.file.FileSystem", "MyMIDlet"});
		MyMIDlet midlet = (MyMIDlet) MIDletBridge.getCurrentMIDlet();
		// Polls up to 100 times at 50 ms, about five seconds, for the canvas to become current.
		for (int i = 0; i < 100 && midlet.d.getCurrent() == null; i++) {
			Thread.sleep(50);
		}
		return midlet;
	}

	@Before
	public void startToHost() throws Exception {
		midlet = start();
		wopti = (Wopti) midlet.d.getCurrent();
		g = Image.createImage(240, 320).getGraphics();
		assertEquals(Wopti.LOGO, wopti.displayUI);
		for (int i = 0; i < 100; i++) {
			wopti.paint(g);
		}
	}

	void keys(int[] codes) {
		for (int i = 0; i < codes.length; i++) {
			wopti.keyPressed(codes[i]);
		}
	}

	/**
	 * Paints after the check so that the screen's drawing code runs and any exception in it fails
	 * the test.
	 */
	void shows(int screen) {
		assertEquals(screen, wopti.displayUI);
		wopti.paint(g);
	}

	@Test
	public void startPlaysTheSplashThenShowsHost() {
		shows(Wopti.HOST);
	}

	@Test
	public void mainMenuOpensMovesAndCloses() {
		keys(new int[] {LEFT, DOWN});
		assertTrue(wopti.isOpen);
		assertEquals(255, wopti.selectY);
		keys(new int[] {UP, UP, UP});
		assertEquals(205, wopti.selectY);
		keys(new int[] {RIGHT});
		assertFalse(wopti.isOpen);
		// A tap low on the left opens the menu, and a tap low on the right closes it.
		wopti.pointerPressed(40, 300);
		assertTrue(wopti.isOpen);
		wopti.pointerPressed(200, 300);
		assertFalse(wopti.isOpen);
		shows(Wopti.HOST);
	}

	@Test
	public void exitEndsTheMIDlet() {
		wopti.pointerPressed(40, 300);
		// Picking exit ends the MIDlet, so the bridge no longer returns it.
		wopti.pointerPressed(40, 210);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void aboutShowsThePublisherLinesByTaps() {
		wopti.pointerPressed(40, 300);
		wopti.pointerPressed(40, 235);
		shows(Wopti.ABOUT);
		assertArrayEquals(new String[] {"发行商：示范工作室", "公司网址：www.publisher.example",
				"公司邮箱：service@publisher.example", "客服群：00000000"}, wopti.lines);
		wopti.pointerPressed(120, 300);
		shows(Wopti.HOST);
	}

	@Test
	public void helpScrollsToItsLastPage() {
		keys(new int[] {LEFT, SELECT});
		shows(Wopti.HELP);
		assertTrue(wopti.lines.length > 12);
		for (int i = 0; i < wopti.lines.length; i++) {
			wopti.keyPressed(DOWN);
		}
		// Scrolling stops when 12 lines remain, however many more DOWN presses follow.
		assertEquals(wopti.lines.length - 12, wopti.firstLine);
		keys(new int[] {UP});
		assertEquals(wopti.lines.length - 13, wopti.firstLine);
		keys(new int[] {SELECT});
		shows(Wopti.HOST);
	}

	@Test
	public void optimizeSplitsTheTotalAndDrifts() throws Exception {
		// At start a third of the total is free and the rest is used.
		assertEquals(wopti.allM / 3, wopti.freeM);
		assertEquals(wopti.allM - wopti.freeM, wopti.userM);
		long free = wopti.freeM;
		keys(new int[] {RIGHT});
		shows(Wopti.OPTIMIZE);
		// After about a second on OPTIMIZE, free memory has fallen, while free plus used still
		// equals the total.
		Thread.sleep(1200);
		assertTrue(wopti.freeM < free);
		assertEquals(wopti.allM, wopti.freeM + wopti.userM);
	}

	@Test
	public void releaseClimbsThenSwapsFreeAndUsed() throws Exception {
		keys(new int[] {RIGHT, LEFT, SELECT});
		shows(Wopti.SETFREE);
		Thread.sleep(500);
		assertTrue(Integer.parseInt(wopti.userNB) > 0);
		// Waits up to 30 seconds for the animation to end.
		for (int i = 0; i < 300 && !wopti.endMove; i++) {
			Thread.sleep(100);
		}
		keys(new int[] {SELECT});
		shows(Wopti.OPTIMIZE);
		// Free and used swap places, ending near two thirds free; the tolerance of 85 allows for
		// drift.
		assertEquals(wopti.allM * 2 / 3, wopti.freeM, 85);
		assertEquals(wopti.allM / 3, wopti.userM, 85);
	}

	@Test
	public void tidyDeletesAndListsTheTmpFiles() throws Exception {
		keys(new int[] {RIGHT, LEFT, UP, SELECT});
		shows(Wopti.CLEAN);
		// No .tmp files exist yet on this first run.
		assertEquals(0, wopti.content.length);
		keys(new int[] {DOWN});
		wopti.pointerPressed(225, 280);
		keys(new int[] {SELECT});
		shows(Wopti.OPTIMIZE);

		new File(root, "cache").mkdir();
		String[] names = {"a.tmp", "cache/b.tmp", "keep.txt"};
		for (int i = 0; i < names.length; i++) {
			new File(root, names[i]).createNewFile();
		}
		// From OPTIMIZE, the same taps that open About on HOST open the tidy screen, which deletes
		// again.
		wopti.pointerPressed(40, 300);
		wopti.pointerPressed(40, 235);
		shows(Wopti.CLEAN);
		// Sorted because the order of the roots and listings is not fixed.
		Arrays.sort(wopti.content);
		assertArrayEquals(new String[] {"删除 a.tmp", "删除 cache/b.tmp"}, wopti.content);
		assertFalse(new File(root, "a.tmp").exists());
		assertFalse(new File(root, "cache/b.tmp").exists());
		// Only names ending in .tmp are removed, both in the root and in its subfolders.
		assertTrue(new File(root, "keep.txt").exists());
		keys(new int[] {DOWN, SELECT});
		shows(Wopti.OPTIMIZE);
	}

	@Test
	public void infoListsSixteenLinesAndStopsAtRowEight() {
		keys(new int[] {RIGHT, LEFT, UP, UP, SELECT});
		assertEquals(Wopti.RESULT, wopti.displayUI);
		// Entry 1 holds the screen size set at start; entry 14 ends after its label.
		assertEquals("屏幕:240(宽)*320(高)", wopti.result[1]);
		assertEquals("默认语言:", wopti.result[14]);
		for (int i = 0; i < 10; i++) {
			wopti.keyPressed(DOWN);
		}
		// Ten DOWN presses stop at row 8, and a tap at the upper right moves back one row.
		assertEquals(8, wopti.row);
		wopti.pointerPressed(225, 50);
		assertEquals(7, wopti.row);
		keys(new int[] {SELECT});
		shows(Wopti.OPTIMIZE);
	}
}
