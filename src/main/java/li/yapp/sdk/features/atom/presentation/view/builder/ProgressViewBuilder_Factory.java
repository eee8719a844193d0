package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a ProgressViewBuilder whose only dependency is a context.
 */
public final class ProgressViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public ProgressViewBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressViewBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static ProgressViewBuilder_Factory create(Provider<Context> contextProvider) {
    return new ProgressViewBuilder_Factory(contextProvider);
  }

  public static ProgressViewBuilder newInstance(Context context) {
    return new ProgressViewBuilder(context);
  }
}
