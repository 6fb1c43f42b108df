/*
 * Screen that asks how likely the user is to recommend the app, using a SeekBar as the rating
 * scale. onCreateView binds the views, injects a presenter, restores the rating from saved state
 * and attaches itself, which shows the bar and the texts. Moving the bar updates the presenter's
 * rating, and the button submits that rating to the NpsHost. The rating survives recreation
 * through onSaveInstanceState.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.nps.NpsHost;
import pl.brilevio.kuponi.ui.nps.fragments.recommend.di.RecommendInjectorImpl;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;

public class NpsRecommendFragment extends Fragment
	implements RecommendContract.View2 {

	/**
	 * Assigned by the injector built in injectDependencies, and null before onCreateView.
	 */
	RecommendPresenter presenter;

	@BindView(R.id.rating_bar_nps_recommend)
	SeekBar ratingBarNpsRecommend;

	@BindView(R.id.text_nps_first_line)
	TextView headerFirstLine;

	@BindView(R.id.text_nps_second_line)
	TextView headerSecondLine;

	@BindView(R.id.button_recommend_rate_us)
	Button rateUsButton;

	@BindView(R.id.text_please_rate_us)
	View pleaseRateUsText;

	private NpsHost viewModel;

	private Unbinder unbinder;

	public static NpsRecommendFragment newInstance() {
		return new NpsRecommendFragment();
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		viewModel = FragmentUtils.requireHost(this, NpsHost.class);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nps_recommend, container, false);
		unbinder = ButterKnife.bind(this, view);
		injectDependencies();
		// restoreState must run before attachView, because attachView displays the restored
		// rating.
		presenter.restoreState(savedInstanceState);
		presenter.attachView(this);

		return view;
	}

	private void injectDependencies() {
		RecommendInjectorImpl.builder()
			.setAppComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
			.build()
			.inject(this);
	}

	@Override public void showRating(int lastRating) {
		// The progress is set before the listener is installed, so restoring the bar does not feed
		// back into the presenter. After that, the listener reports every progress change whether
		// or not the user made it.
		ViewUtils.show(new View[]{ratingBarNpsRecommend, pleaseRateUsText});
		ratingBarNpsRecommend.setProgress(lastRating);
		ratingBarNpsRecommend.setOnSeekBarChangeListener(new RatingSeekBarListener() {
			@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				presenter.onRatingChanged(progress);
			}
		});
	}

	/**
	 * Passes the 1-based rating to the host, so bar progress 9 arrives here as 10.
	 */
	@Override public void onRatingSelected(int rating) {
		viewModel.onRatingSelected(rating);
	}

	@Override public void showRecommendTexts() {
		headerFirstLine.setText(R.string.how_would_you_recommend_part_1);
		headerSecondLine.setText(getRecommendText());

		rateUsButton.setText(R.string.rate_app);
	}

	private String getRecommendText() {
		return getString(R.string.how_would_you_recommend_part_2, getString(R.string.app_name));
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 * Stores the current rating so that restoreState can bring it back after recreation.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.saveState(outState);
	}

	/**
	 * Submitting does not change the rating. It sends whatever the presenter holds, which is 6 on
	 * a fresh screen where the bar was never moved.
	 */
	@OnClick public void onButtonClick() {
		presenter.submitRating();
	}
}
