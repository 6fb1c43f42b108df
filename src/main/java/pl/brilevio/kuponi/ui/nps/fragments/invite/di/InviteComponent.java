/*
 * Injection entry point through which NpsInviteFragment receives its presenter.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite.di;

import pl.brilevio.kuponi.ui.nps.fragments.invite.NpsInviteFragment;

public interface InviteComponent {

	void inject(NpsInviteFragment npsInviteFragment);
}
