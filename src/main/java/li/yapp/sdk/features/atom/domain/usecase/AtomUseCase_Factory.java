/*
 * Provider that creates a new AtomUseCase on each get from the single AtomRepository its provider
 * returns. newInstance builds one directly from a repository.
 */
package li.yapp.sdk.features.atom.domain.usecase;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.data.AtomRepository;

public final class AtomUseCase_Factory implements Provider {
  public final Provider<AtomRepository> atomRepositoryProvider;

  public AtomUseCase_Factory(Provider<AtomRepository> atomRepositoryProvider) {
    this.atomRepositoryProvider = atomRepositoryProvider;
  }

  @Override
  public AtomUseCase get() {
    return newInstance(atomRepositoryProvider.get());
  }

  public static AtomUseCase_Factory create(Provider<AtomRepository> atomRepositoryProvider) {
    return new AtomUseCase_Factory(atomRepositoryProvider);
  }

  public static AtomUseCase newInstance(AtomRepository atomRepository) {
    return new AtomUseCase(atomRepository);
  }
}
