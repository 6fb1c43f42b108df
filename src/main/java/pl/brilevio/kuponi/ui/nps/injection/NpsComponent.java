/*
 * Injects NpsActivity from an NpsModule and a StorageComponent, both of which the builder
 * requires. inject first sets the GDPR policy, then assigns a freshly built NpsPresenter. That
 * presenter combines the module's InitialRating with the app component's form sender and device
 * info provider. Because createPresenter runs on each inject, every injection gets a new
 * presenter.
 */
package pl.brilevio.kuponi.ui.nps.injection;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;
import pl.brilevio.kuponi.ui.nps.NpsActivity;
import pl.brilevio.kuponi.ui.nps.NpsActivityInjector;
import pl.brilevio.kuponi.ui.nps.NpsPresenter;

public final class NpsComponent implements NpsInjector {
	private StorageComponent appComponent;
	private NpsModule module;

	private NpsComponent(Builder builder) {
		init(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private NpsPresenter createPresenter() {
		// Each checkNotNull throws a NullPointerException carrying its message if a provider
		// returns null, so a missing dependency fails at injection time.
		return new NpsPresenter(Preconditions.checkNotNull(module.provideSender(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.feedbackFormSender(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
	}

	private void init(Builder builder) {
		this.appComponent = builder.appComponent;
		this.module = builder.module;
	}

	@Override
	public void inject(NpsActivity activity) {
		injectActivity(activity);
	}

	private NpsActivity injectActivity(NpsActivity instance) {
		ConsentGateActivity_MembersInjector.injectPolicy(instance, Preconditions.checkNotNull(appComponent.gdprPolicy(), "Cannot return null from a non-@Nullable component method"));
		NpsActivityInjector.injectPresenter(instance, createPresenter());
		return instance;
	}


	public static final class Builder {
		private NpsModule module;
		private StorageComponent appComponent;

		private Builder() { }

		/**
		 * Returns only the NpsInjector interface. build fails with IllegalStateException, naming
		 * the missing class, unless both setters were called.
		 */
		public NpsInjector build() {
			if (module == null) {
				throw new IllegalStateException(NpsModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
			}
			return new NpsComponent(this);
		}

		public Builder setModule(NpsModule module) {
			// Setters reject null immediately, so build's checks catch only setters that were
			// never called.
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setAppComponent(StorageComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
