package pl.brilevio.kuponi.ui;

import android.support.v4.app.JobIntentService;

import com.squareup.picasso.Picasso;

import cloud.priravo.di.ComponentHolder;

import java.lang.reflect.Field;

/**
 * The app as Robolectric creates it for every test. Robolectric keeps static state between tests,
 * where a device starts each process afresh, so the Picasso singleton and the beacon SDK's
 * component that the previous test's application installed, and the job queues JobIntentService
 * keeps bound to that application's job scheduler, are cleared before the real start runs again.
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
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
