/*
 * Registers li.yapp's mapper once, in the constructor, so every layout lookup through this merged
 * mapper goes to that mapper and the mappers it adds.
 */
package androidx.databinding;

/**
 * The app's merged mapper, the one DataBindingUtil creates. It starts from the app module's mapper,
 * whose dependencies hold the bindings of the sdk's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new li.yapp.DataBinderMapperImpl());
  }
}
