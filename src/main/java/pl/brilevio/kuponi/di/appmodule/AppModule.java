/*
 * Wires brand preference storage: a single `BrandRepository` built over `BrandPrefs` is also
 * handed out as both `BrandStore` and `BrandProvider`.
 */
package pl.brilevio.kuponi.di.appmodule;

import android.app.Application;

import pl.brilevio.kuponi.brand.BrandProvider;
import pl.brilevio.kuponi.brand.BrandRepository;
import pl.brilevio.kuponi.brand.BrandStore;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.BrandPrefs;

public class AppModule {

    /**
     * Returning the repository directly means whatever `BrandStore` receives is the same object as
     * the repository passed in.
     */
    BrandStore provideBrandPrefsBinding(BrandRepository repository) {
        return repository;
    }

    BrandRepository provideBrandPrefsRepository(BrandPrefs prefs) {
        return new BrandRepository(prefs);
    }

    BrandProvider provideBrandPrefsInterface(BrandRepository repository) {
        return repository;
    }

    /**
     * Each call creates a new store over the file named "UnpackedBrandPrefsFile"; instances built
     * this way all target that one file.
     */
    BrandPrefs provideBrandPrefs(Application context) {
        SharedPrefsProvider fileProvider = new SharedPrefsProvider("UnpackedBrandPrefsFile");
        PrefsStore store = new PrefsStore(context, fileProvider);
        return new BrandPrefs(store);
    }
}
