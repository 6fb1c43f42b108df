/*
 * Screen that asks the user to invite friends, reusing the recommend layout with its own texts.
 * onAttach obtains the NpsHost. onCreateView binds the views, injects a presenter and attaches
 * itself, which fills in the texts. A button tap starts the share flow through
 * startActivityForResult, and the result that comes back marks the NPS as sent and tells the host
 * the feedback is done.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.nps.NpsHost;
import pl.brilevio.kuponi.ui.nps.fragments.invite.di.DaggerInviteComponent;
import pl.brilevio.kuponi.utils.IntentFactory;
import pl.brilevio.utils.FragmentUtils;

public class NpsInviteFragment extends Fragment
	implements InviteContract.View2 {

	/**
	 * Set by DaggerInviteComponent through InviteFragmentInjector, and null until onCreateView
	 * injects it.
	 */
	InvitePresenter presenter;

	@BindView(R.id.text_nps_first_line)
	TextView headerFirstLine;

	@BindView(R.id.text_nps_second_line)
	TextView headerSecondLine;

	@BindView(R.id.button_recommend_rate_us)
	Button rateUsButton;

	private NpsHost viewModel;

	private Unbinder unbinder;

	public static NpsInviteFragment newInstance() {
		return new NpsInviteFragment();
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		viewModel = FragmentUtils.requireHost(this, NpsHost.class);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding and injection must come before attachView, because attachView writes into the
		// bound TextViews and Button.
		View view = inflater.inflate(R.layout.fragment_nps_recommend, container, false);
		unbinder = ButterKnife.bind(this, view);
		injectDependencies();

		presenter.onCreate(savedInstanceState);
		presenter.attachView(this);

		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 * Runs on every view creation, so a recreated view gets a new presenter.
	 */
	private void injectDependencies() {
		DaggerInviteComponent.builder()
			.setApplicationComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
			.build()
			.inject(this);
	}

	@Override public void showInviteTexts() {
		headerFirstLine.setText(R.string.invite_your_friends_part_1);
		headerSecondLine.setText(getInviteText(R.string.invite_your_friends_part_2));

		rateUsButton.setText(getInviteText(R.string.send_invitation_to_app));
	}

	/**
	 * Formats the given string resource with the app name as its single argument.
	 */
	private String getInviteText(int stringId) {
		return getString(stringId, getString(R.string.app_name));
	}

	@Override public void openShareDialog() {
		startActivityForResult(IntentFactory.createInviteIntent(getContext()), 9832);
	}

	@Override public void closeScreen() {
		viewModel.onFeedbackSubmitted();
	}

	/**
	 * Neither the request code nor the result code is checked, so any result delivered here
	 * records the invite as sent and closes the screen.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		presenter.onInviteSent();
	}

	/**
	 * The generated binding wires this method to the button through a debouncing listener.
	 */
	@OnClick public void onButtonClick() {
		presenter.onInviteClicked();
	}
}
