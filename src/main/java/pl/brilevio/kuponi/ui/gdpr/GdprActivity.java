/*
 * Shows the GDPR consent screen as a passive view. GdprPresenter decides the title, text and
 * buttons through the GdprView.Callbacks methods, and this activity forwards button clicks to it.
 * onAccepted and onDeclined become a finished activity with a result. Presenter calls follow the
 * lifecycle: restoreState and bindView in onCreate, updateView on each onResume, saveState when
 * state is saved and release in onDestroy.
 */
package pl.brilevio.kuponi.ui.gdpr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.WindowFullscreenHelper;
import pl.brilevio.utils.ViewUtils;

public class GdprActivity extends AppCompatActivity implements GdprView.Callbacks {

    @BindView(R.id.container_toolbar)
    View toolbarContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.button_go_to_app)
    Button acceptButton;

    @BindView(R.id.button_not_now)
    Button notNowButton;

    @BindView(R.id.text_content)
    HtmlTextView textContent;

    @BindView(R.id.button_more)
    Button moreButton;

    @BindView(R.id.container_text_content)
    ViewGroup textContentContainer;

    @BindView(R.id.container_buttons)
    ViewGroup containerGroup;

    GdprPresenter presenter;

    /**
     * Starts for a result under request code 8623, which ConsentGateActivity checks in
     * onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GdprActivity.class),
            8623);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowFullscreenHelper.setFullscreenLayout(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr);
        // Binding must come before inject and before the layout listener, because the listener
        // reads textContentContainer and containerGroup, which stay null until bound.
        ButterKnife.bind(this);
        inject();
        // The listener fires on every layout pass, so the bottom padding is reset to the button
        // bar's current height after each layout.
        textContentContainer.getViewTreeObserver()
            .addOnGlobalLayoutListener(() -> updateTextPadding());
        presenter.restoreState(savedInstanceState);
        presenter.bindView(this);
    }

    private void inject() {
        ((KuponiApplication) getApplication()).getAppComponent().inject(this);
    }

    // Keeps the text clear of the button bar drawn over it
    private void updateTextPadding() {
        textContentContainer.setPadding(0, 0, 0, containerGroup.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every resume, the first included; if a stored choice already settles consent,
        // the presenter closes this screen at once.
        presenter.updateView();
    }

    @OnClick(R.id.button_go_to_app)
    protected void goToAppButtonClick() {
        presenter.onAcceptClicked();
    }

    @OnClick(R.id.button_not_now)
    protected void notNowButtonClick() {
        presenter.onDeclineClicked();
    }

    @OnClick(R.id.button_more)
    protected void moreButtonClicked() {
        presenter.toggleOtherOptions();
    }

    @Override
    public void setTitleRes(int textRes) {
        ActionBar actionBar = getSupportActionBar();
        toolbar.setTitle(textRes);
        setSupportActionBar(toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    public void setAcceptText(int textRes) {
        acceptButton.setText(textRes);
    }

    @Override
    public void setContentHtml(int htmlRes) {
        textContent.setHtml(htmlRes);
    }

    @Override
    public void setNotNowVisible(boolean visible) {
        ViewUtils.setVisible(notNowButton, visible);
    }

    @Override
    public void setMoreText(int textRes) {
        moreButton.setText(textRes);
    }

    @Override
    public void onAccepted() {
        finishWithResult(true);
    }

    /**
     * Always returns RESULT_OK; the choice travels only in the boolean "result" extra, which is
     * true for accept and false for decline.
     */
    private void finishWithResult(boolean accepted) {
        Intent intent = new Intent();
        intent.putExtra("result", accepted);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeclined() {
        finishWithResult(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
