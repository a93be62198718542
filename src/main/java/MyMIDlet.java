import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: creates the Wopti canvas once and shows it.
 */
public class MyMIDlet extends MIDlet {
	Display d;
	Wopti wopti;

	protected void startApp() {
		if (wopti == null) {
			d = Display.getDisplay(this);
			wopti = new Wopti(this);
		}
		d.setCurrent(wopti);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	// 退出
	public void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
