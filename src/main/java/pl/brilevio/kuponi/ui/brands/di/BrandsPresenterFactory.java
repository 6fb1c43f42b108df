/*
 * Builds the brands presenter for the view-model provider from dependencies gathered at injection
 * time, keeping them all in fields until the provider asks for an instance.
 */
package pl.brilevio.kuponi.ui.brands.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.ui.brands.BrandsFilter;
import pl.brilevio.kuponi.ui.brands.BrandsPresenter;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class BrandsPresenterFactory implements ViewModelProvider.Factory {
    private final SchedulerProvider schedulers;
    private final BrandRepository brandRepository;
    private final Category category;
    private final NotificationPrefs notificationPrefs;
    private final BrandsFilter navigator;
    private final BrandUpdateChecker brandUpdateChecker;
    private String name;

    public BrandsPresenterFactory(SchedulerProvider schedulers, BrandRepository brandRepository, Category category, String name, NotificationPrefs notificationPrefs, BrandsFilter navigator, BrandUpdateChecker brandUpdateChecker) {
        this.schedulers = schedulers;
        this.brandRepository = brandRepository;
        this.category = category;
        this.notificationPrefs = notificationPrefs;
        this.navigator = navigator;
        this.brandUpdateChecker = brandUpdateChecker;
        this.name = name;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is never consulted: each call returns a new BrandsPresenter built
        // from the same held objects, so every presenter made by one factory shares one
        // BrandUpdateChecker and one BrandsFilter, and the unchecked cast only holds for callers
        // asking for that presenter type.
        return (T) new BrandsPresenter(schedulers, brandRepository, category, name, notificationPrefs, navigator, brandUpdateChecker);
    }
}
