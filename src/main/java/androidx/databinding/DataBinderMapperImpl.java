package androidx.databinding;

/**
 * The app's data-binding mapper that DataBindingUtil loads (generated code, written by hand): it
 * merges the mappers of the modules that have data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.midezo.deviceinfo.DataBinderMapperImpl());
  }
}
