/*
 * Dagger's provider for the point card repository. get takes a Context and a YLService from their
 * providers on every call and hands them, with the module, to the static repository method. The
 * constructor and create only store the three collaborators. The static method lets a component
 * call the module without a factory instance.
 */
package li.yapp.sdk.features.point2.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;
import li.yapp.sdk.model.api.YLService;

/**
 * Calls Point2Module.repository; a null result is refused, as the binding is not nullable.
 */
public final class Point2Module_RepositoryFactory implements Provider<YLPointCardRepository> {
  public final Point2Module module;

  public final Provider<Context> contextProvider;

  public final Provider<YLService> serviceProvider;

  public Point2Module_RepositoryFactory(Point2Module module, Provider<Context> contextProvider, Provider<YLService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public YLPointCardRepository get() {
    // Nothing is cached, so every get builds a new repository.
    return repository(module, contextProvider.get(), serviceProvider.get());
  }

  public static Point2Module_RepositoryFactory create(Point2Module module, Provider<Context> contextProvider, Provider<YLService> serviceProvider) {
    return new Point2Module_RepositoryFactory(module, contextProvider, serviceProvider);
  }

  public static YLPointCardRepository repository(Point2Module instance, Context context, YLService service) {
    return Objects.requireNonNull(instance.repository(context, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
