package pl.brilevio.kuponi.ui.main.di;

import pl.brilevio.kuponi.ui.main.MainActivity;

/**
 * Declares the single injection entry point for MainActivity.
 */
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
