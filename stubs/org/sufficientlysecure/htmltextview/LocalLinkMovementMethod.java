// Stand-in for HtmlTextView's link movement method (not served): taps on links are handled as
// the platform's LinkMovementMethod does.
package org.sufficientlysecure.htmltextview;

import android.text.method.LinkMovementMethod;

public class LocalLinkMovementMethod extends LinkMovementMethod {
    private static LocalLinkMovementMethod instance;

    public static LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LocalLinkMovementMethod();
        }
        return instance;
    }
}
