/*
 * Drives the invite screen: it shows the texts on attach, opens the share dialog on a tap, and
 * after sending records the fact in SessionPrefs and closes the screen.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite;

import android.os.Bundle;

import pl.brilevio.kuponi.prefs.app.SessionPrefs;

public class InvitePresenter {

	private final SessionPrefs sessionPrefs;
	private InviteContract.View2 view;

	public InvitePresenter(SessionPrefs sessionPrefs) {
		this.sessionPrefs = sessionPrefs;
	}

	public void onCreate(Bundle savedInstanceState) {

	}

	/**
	 * The texts are shown at once, so the view's widgets must already be bound.
	 */
	public void attachView(InviteContract.View2 view) {
		this.view = view;
		view.showInviteTexts();
	}

	public void onInviteClicked() {
		if (view != null) {
			view.openShareDialog();
		}
	}

	/**
	 * The sent flag is recorded even when no view is attached.
	 */
	public void onInviteSent() {
		sessionPrefs.markNpsSent();
		if (view != null) {
			view.closeScreen();
		}
	}
}
