/*
 * Creates UI helper objects. Storage needs nothing, DeviceInfoProvider is derived from Storage and
 * Context, and SupportInfoBuilder needs that DeviceInfoProvider, so they are built in that order.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import pl.brilevio.kuponi.storage.Storage;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.kuponi.ui.main.info.SupportInfoBuilder;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFormSender;

public class UiProvidersModule {
    Storage provideStorage() {
        return new Storage();
    }

    DeviceInfoProvider provideMainPresenter(Storage storage, Context context) {
        // The DeviceInfoProvider receives only the network info obtained here, not the Storage
        // itself.
        return new DeviceInfoProvider(storage.getNetworkInfo(context));
    }

    SupportInfoBuilder provideAdapter(DeviceInfoProvider deviceInfo, Context context) {
        return new SupportInfoBuilder(deviceInfo, context);
    }

    FeedbackFormSender provideFeedback(Context context) {
        return new FeedbackFormSender(context);
    }
}
