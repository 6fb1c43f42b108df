/*
 * Writes the presenter into the fragment's package-private field, so the di package can set it
 * from outside this package.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite;

public final class InviteFragmentInjector {
	public static void setPresenter(pl.brilevio.kuponi.ui.nps.fragments.invite.NpsInviteFragment target, pl.brilevio.kuponi.ui.nps.fragments.invite.InvitePresenter presenter) {
		target.presenter = presenter;
	}
}
