/*
 * Calls the invite presenter makes on its screen: show the texts, open sharing, close.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite;

public interface InviteContract {

	interface View2 {
		void showInviteTexts();

		void openShareDialog();

		void closeScreen();
	}
}
