package pl.brilevio.kuponi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import pl.booncol.burgerking.kupony.R;

/**
 * Intents for the e-mail client and for sharing the app.
 */
public class IntentFactory {

    private IntentFactory() {
    }

    /**
     * An e-mail to one address, opened in a mail app.
     */
    public static Intent createEmailIntent(String subject, String text, String emailAddress) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * A chooser that shares a link to the app's store page.
     */
    public static Intent createProfileIntent(Context context) {
        return createShareAppIntent(context);
    }

    /**
     * The same share chooser, offered from the NPS invite step.
     */
    public static Intent createInviteIntent(Context context) {
        return createShareAppIntent(context);
    }

    private static Intent createShareAppIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.share_app_text, context.getPackageName()));
        return Intent.createChooser(intent, context.getString(R.string.share_app_title));
    }
}
