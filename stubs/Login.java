/**
 * Stand-in for the operator sign-in, which is not part of this project. It signs nobody in and
 * does nothing, so that Wopti goes on to OPTIMIZE as it does after the real sign-in.
 */
public class Login {

	public Login(MyMIDlet midlet, Wopti wopti) {
	}

	public void initLogin() {
	}
}
