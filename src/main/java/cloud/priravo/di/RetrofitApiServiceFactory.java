/*
 * Supplies a RetrofitApiServiceImpl, a concrete class rather than an interface, from
 * ProxiModule.retrofitApiService. It is given a Context, a Gson and a PlatformIdentifier. Two
 * factories in this package produce Gson, one through gson() and one through customGson(). The
 * provider passed to the constructor or create decides which one is used here. A null service
 * throws NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitApiServiceFactory implements Factory<RetrofitApiServiceImpl> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Holds the type that PlatformIdentifierFactory supplies; it is resolved only when the service
   * is requested.
   */
  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  public RetrofitApiServiceFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.platformIdentifierProvider = platformIdentifierProvider;
  }

  @Override
  public RetrofitApiServiceImpl get() {
    // Resolves context, Gson and platform identifier in that order. A failure in an earlier
    // provider stops the later ones, and a null service fails with the message below.
    return Preconditions.checkNotNull(
        module.retrofitApiService(
            contextProvider.get(), gsonProvider.get(), platformIdentifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitApiServiceImpl provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    // Same provider order as get(), then delegates the module call and null check to
    // proxyRetrofitApiService.
    return proxyRetrofitApiService(
        module, contextProvider.get(), gsonProvider.get(), platformIdentifierProvider.get());
  }

  public static RetrofitApiServiceFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    return new RetrofitApiServiceFactory(module, contextProvider, gsonProvider, platformIdentifierProvider);
  }

  public static RetrofitApiServiceImpl proxyRetrofitApiService(
      ProxiModule instance, Context context, Gson gson, PlatformIdentifier platformIdentifier) {
    // The module receives the objects as given, so the Gson variant is whatever the caller passed
    // in.
    return Preconditions.checkNotNull(
        instance.retrofitApiService(context, gson, platformIdentifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
