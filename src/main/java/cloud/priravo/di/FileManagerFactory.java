/*
 * Builds a FileManager from a Context and a Gson through ProxiModule.fileManager. The Gson comes
 * from whichever provider was passed to the constructor or create, so either Gson-producing
 * factory in this package can feed it. Dependencies are resolved only on request.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.FileManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileManagerFactory implements Factory<FileManager> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public FileManagerFactory(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileManager get() {
    // Context is resolved before Gson. A null FileManager throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.fileManager(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FileManager provideInstance(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Resolves both providers, then delegates to proxyFileManager, which holds the null check.
    return proxyFileManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static FileManagerFactory create(
      ProxiModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new FileManagerFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Takes ready objects and calls the module directly.
   */
  public static FileManager proxyFileManager(ProxiModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.fileManager(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
