/*
 * Provider that assembles a BlockAppearanceMapper from three parts: a background appearance
 * mapper, a border appearance mapper and a text appearance mapper. get asks each stored provider
 * for a value and passes them, in that order, to newInstance, which calls the constructor. create
 * is a static shortcut for the constructor of this factory. No mapper is cached here, so each get
 * yields a new BlockAppearanceMapper.
 */
package li.yapp.sdk.features.atom.data.api.mapper;

import javax.inject.Provider;

public final class BlockAppearanceMapper_Factory implements Provider {
  public final Provider<BackgroundAppearanceMapper> backgroundAppearanceMapperProvider;

  public final Provider<BorderAppearanceMapper> borderAppearanceMapperProvider;

  public final Provider<TextAppearanceMapper> textAppearanceMapperProvider;

  public BlockAppearanceMapper_Factory(
      Provider<BackgroundAppearanceMapper> backgroundAppearanceMapperProvider,
      Provider<BorderAppearanceMapper> borderAppearanceMapperProvider,
      Provider<TextAppearanceMapper> textAppearanceMapperProvider) {
    this.backgroundAppearanceMapperProvider = backgroundAppearanceMapperProvider;
    this.borderAppearanceMapperProvider = borderAppearanceMapperProvider;
    this.textAppearanceMapperProvider = textAppearanceMapperProvider;
  }

  @Override
  public BlockAppearanceMapper get() {
    // The argument order must match the BlockAppearanceMapper constructor: background, border,
    // then text.
    return newInstance(backgroundAppearanceMapperProvider.get(), borderAppearanceMapperProvider.get(), textAppearanceMapperProvider.get());
  }

  public static BlockAppearanceMapper_Factory create(
      Provider<BackgroundAppearanceMapper> backgroundAppearanceMapperProvider,
      Provider<BorderAppearanceMapper> borderAppearanceMapperProvider,
      Provider<TextAppearanceMapper> textAppearanceMapperProvider) {
    return new BlockAppearanceMapper_Factory(backgroundAppearanceMapperProvider, borderAppearanceMapperProvider, textAppearanceMapperProvider);
  }

  /**
   * Usable without providers when the three mappers are already at hand.
   */
  public static BlockAppearanceMapper newInstance(
      BackgroundAppearanceMapper backgroundAppearanceMapper,
      BorderAppearanceMapper borderAppearanceMapper, TextAppearanceMapper textAppearanceMapper) {
    return new BlockAppearanceMapper(backgroundAppearanceMapper, borderAppearanceMapper, textAppearanceMapper);
  }
}
