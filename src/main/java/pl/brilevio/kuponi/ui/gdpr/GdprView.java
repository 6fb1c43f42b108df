/*
 * Lists the calls GdprPresenter makes on its screen; the int arguments are resource ids, and
 * GdprActivity implements these calls.
 */
package pl.brilevio.kuponi.ui.gdpr;

public interface GdprView {
    interface Callbacks {
        void setTitleRes(int textRes);

        void setNotNowVisible(boolean visible);

        void setMoreText(int textRes);

        void onAccepted();

        void onDeclined();

        void setAcceptText(int textRes);

        void setContentHtml(int htmlRes);
    }
}
