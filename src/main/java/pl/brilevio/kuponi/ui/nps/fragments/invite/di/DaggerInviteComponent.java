/*
 * Builds an InvitePresenter from the app's SessionPrefs and sets it on an NpsInviteFragment. The
 * caller must set a StorageComponent on the Builder before calling build. inject then creates the
 * presenter and assigns it through InviteFragmentInjector.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.nps.fragments.invite.InviteFragmentInjector;
import pl.brilevio.kuponi.ui.nps.fragments.invite.InvitePresenter;
import pl.brilevio.kuponi.ui.nps.fragments.invite.NpsInviteFragment;

public final class DaggerInviteComponent implements InviteComponent {
    private StorageComponent applicationComponent;

    private DaggerInviteComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private InvitePresenter createPresenter() {
        // Each inject gets a new presenter. sessionPrefs() must return non-null, as the message
        // states.
        return new InvitePresenter(Preconditions.checkNotNull(applicationComponent.sessionPrefs(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes the reference once at construction, so later changes to the builder do not reach this
     * component.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(NpsInviteFragment npsInviteFragment) {
        injectNpsInviteFragment(npsInviteFragment);
    }

    /**
     * Returns the same instance it was given, now with its presenter set.
     */
    private NpsInviteFragment injectNpsInviteFragment(NpsInviteFragment instance) {
        InviteFragmentInjector.setPresenter(instance, createPresenter());
        return instance;
    }

    public static final class Builder {
        private StorageComponent applicationComponent;

        private Builder() {
        }

        /**
         * Fails with an IllegalStateException naming StorageComponent when setApplicationComponent
         * was never called.
         */
        public InviteComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInviteComponent(this);
        }

        /**
         * A null argument fails here with a NullPointerException instead of failing later at
         * build.
         */
        public Builder setApplicationComponent(StorageComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
