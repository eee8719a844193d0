/*
 * Registers each ViewBuilder implementation in a Dagger multibinding map, keyed by the blueprint
 * class given to ViewBuilderKey. Through @IntoMap, Dagger collects these entries into one map, so
 * injected code can look up the builder for a blueprint's class. Each @Binds method only aliases a
 * concrete builder to the ViewBuilder interface. Dagger generates the map from these declarations
 * and never calls the methods.
 */
package li.yapp.sdk.features.atom.presentation.view.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.multibindings.IntoMap
import li.yapp.sdk.features.atom.presentation.entity.ErrorViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.FrameLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.HorizontalLinearRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ProgressViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ScrollableVerticalLinearLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.TextViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemDViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemEViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.ErrorViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.FrameLayoutBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemAViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemBViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemCViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalLinearRecyclerViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.ProgressViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.ScrollableVerticalLinearLayoutBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.SectionRecyclerViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.TextViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemAViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemBViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemCViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemDViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemEViewBuilder
import li.yapp.sdk.features.atom.presentation.view.builder.ViewBuilder

/**
 * Installing in FragmentComponent makes the map injectable only from that component and its
 * children. If a builder's constructor needs something not reachable there, Dagger reports it at
 * compile time.
 */
@Module
@InstallIn(FragmentComponent::class)
internal interface ViewBuilderModule {
    /* ErrorX */
    @Binds
    @IntoMap
    @ViewBuilderKey(ProgressViewBlueprint::class)
    fun bindProgressViewBuilder(builder: ProgressViewBuilder): ViewBuilder

    /**
     * Every key in this map must be unique. A second method keyed by ErrorViewBlueprint would make
     * Dagger fail the build with a duplicate map key error.
     */
    @Binds
    @IntoMap
    @ViewBuilderKey(ErrorViewBlueprint::class)
    fun bindErrorViewBuilder(builder: ErrorViewBuilder): ViewBuilder

    /* Root */
    @Binds
    @IntoMap
    @ViewBuilderKey(FrameLayoutBlueprint::class)
    fun bindFrameLayoutBuilder(builder: FrameLayoutBuilder): ViewBuilder

    /* １．Recommend */
    @Binds
    @IntoMap
    @ViewBuilderKey(SectionRecyclerViewBlueprint::class)
    fun bindSectionRecyclerViewBuilder(builder: SectionRecyclerViewBuilder): ViewBuilder

    /* ２．Timeline & Contents */
    @Binds
    @IntoMap
    @ViewBuilderKey(VerticalItemAViewBlueprint::class)
    fun bindVerticalItemAViewBuilder(builder: VerticalItemAViewBuilder): ViewBuilder

    @Binds
    @IntoMap
    @ViewBuilderKey(VerticalItemBViewBlueprint::class)
    fun bindVerticalItemBViewBuilder(builder: VerticalItemBViewBuilder): ViewBuilder

    /**
     * Only the key and the parameter type matter to Dagger, so method names just need to be
     * distinct, and renaming one changes nothing at runtime.
     */
    @Binds
    @IntoMap
    @ViewBuilderKey(VerticalItemCViewBlueprint::class)
    fun bindVerticalItemCViewBuilder(builder: VerticalItemCViewBuilder): ViewBuilder

    @Binds
    @IntoMap
    @ViewBuilderKey(VerticalItemDViewBlueprint::class)
    fun bindVerticalItemDViewBuilder(builder: VerticalItemDViewBuilder): ViewBuilder

    /**
     * A blueprint class with no entry here has no builder in the map, so each new blueprint type
     * needs its own method added alongside these.
     */
    @Binds
    @IntoMap
    @ViewBuilderKey(VerticalItemEViewBlueprint::class)
    fun bindVerticalItemEViewBuilder(builder: VerticalItemEViewBuilder): ViewBuilder

    /* ３．Horizontal Item */
    @Binds
    @IntoMap
    @ViewBuilderKey(HorizontalItemAViewBlueprint::class)
    fun bindHorizontalItemAViewBuilder(builder: HorizontalItemAViewBuilder): ViewBuilder

    @Binds
    @IntoMap
    @ViewBuilderKey(HorizontalItemBViewBlueprint::class)
    fun bindHorizontalItemBViewBuilder(builder: HorizontalItemBViewBuilder): ViewBuilder

    @Binds
    @IntoMap
    @ViewBuilderKey(HorizontalItemCViewBlueprint::class)
    fun bindHorizontalItemCViewBuilder(builder: HorizontalItemCViewBuilder): ViewBuilder

    /**
     * Dagger does not check that a builder fits its key, so the builder type and the blueprint
     * class on each entry must be kept matched by hand.
     */
    @Binds
    @IntoMap
    @ViewBuilderKey(HorizontalLinearRecyclerViewBlueprint::class)
    fun bindHorizontalLinearRecyclerViewBuilder(builder: HorizontalLinearRecyclerViewBuilder): ViewBuilder

    /* ４．Free */
    @Binds
    @IntoMap
    @ViewBuilderKey(ScrollableVerticalLinearLayoutBlueprint::class)
    fun bindLinearLayoutBuilder(builder: ScrollableVerticalLinearLayoutBuilder): ViewBuilder

    /* ５．Component */
    @Binds
    @IntoMap
    @ViewBuilderKey(TextViewBlueprint::class)
    fun bindTextViewBuilder(builder: TextViewBuilder): ViewBuilder
}
