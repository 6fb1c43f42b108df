/*
 * Shows a thank-you screen whose two header lines and image depend on an int mode passed in the
 * fragment arguments. newInstance stores the mode and onCreate reads it back. onCreateView binds
 * the views with ButterKnife and fills in the header. The return button asks the NpsHost, which is
 * resolved in onAttach, to dismiss the screen.
 */
package pl.brilevio.kuponi.ui.nps.fragments.thanks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.nps.NpsHost;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;

public class NpsThanksFragment extends Fragment {

  /**
   * Bundle key under which newInstance stores the mode and onCreate reads it.
   */
  public static final String ARG_MODE = "thanksMode";

  private int mode;

  public static NpsThanksFragment newInstance(int mode) {
    final Bundle bundle = new Bundle();
    bundle.putInt(ARG_MODE, mode);

    final NpsThanksFragment fragement = new NpsThanksFragment();
    fragement.setArguments(bundle);
    return fragement;
  }

  @BindView(R.id.text_nps_first_line) TextView headerFirstLine;
  @BindView(R.id.text_nps_second_line) TextView headerSecondLine;
  @BindView(R.id.image_nps_trophy) View imageTrophy;
  @BindView(R.id.image_nps_athletes) View imageAthletes;

  private NpsHost presenter;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // onAttach runs before onCreateView binds the button, so presenter is set before onButtonClick
    // can be reached.
    presenter = FragmentUtils.requireHost(this, NpsHost.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, mode keeps its default of 0, which selects the invite header.
    if (getArguments() != null) this.mode = getArguments().getInt(ARG_MODE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment returns root and the framework adds it to
    // container itself.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_nps_thanks, container, false);
    ButterKnife.bind(this, root);

    // This must follow ButterKnife.bind, because updateHeader writes to the bound TextViews and
    // images.
    updateHeader();

    return root;
  }

  // Mode 0 thanks for invites, any other mode thanks for suggestions.
  private void updateHeader() {
    if (mode == 0) showInviteHeader();
    else showSuggestionsHeader();
  }

  private void showInviteHeader() {
    this.headerFirstLine.setText(R.string.thanks_for_invites_part_1);
    this.headerSecondLine.setText(R.string.thanks_for_invites_part_2);

    // Only the trophy is made visible here; this path never touches imageAthletes, so each mode
    // shows at most the one image it sets.
    ViewUtils.show(imageTrophy);
  }

  private void showSuggestionsHeader() {
    this.headerFirstLine.setText(R.string.thanks_for_suggestions_part_1);
    this.headerSecondLine.setText(R.string.thanks_for_suggestions_part_2);

    ViewUtils.show(imageAthletes);
  }

  @OnClick(R.id.button_nps_return) public void onButtonClick() {
    this.presenter.onDismissRequested();
  }
}
