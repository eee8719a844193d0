package li.yapp.sdk.features.atom.presentation.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects AtomFragment (Hilt's generated form).
 */
@OriginatingElement(topLevelClass = AtomFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AtomFragment_GeneratedInjector {
  void injectAtomFragment(AtomFragment atomFragment);
}
