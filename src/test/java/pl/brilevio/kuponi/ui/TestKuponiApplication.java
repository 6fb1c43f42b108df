package pl.brilevio.kuponi.ui;

import com.squareup.picasso.Picasso;

import cloud.priravo.di.ComponentHolder;

import java.lang.reflect.Field;

import pl.brilevio.kuponi.testing.QueuedWork;

/**
 * The app as Robolectric creates it for every test. Robolectric keeps static state between tests,
 * where a device starts each process afresh, so the Picasso singleton and the beacon SDK's
 * component that the previous test's application installed, and the work it queued, are cleared
 * before the real start runs again.
 */
public class TestKuponiApplication extends KuponiApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field component = ComponentHolder.class.getDeclaredField("sInstance");
            component.setAccessible(true);
            component.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        QueuedWork.clear();
        super.onCreate();
    }
}
