package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers the app module's mapper, so its layouts resolve to their generated bindings.
   */
  DataBinderMapperImpl() {
    addMapper(new com.aldatra.apps.secretbrain.DataBinderMapperImpl());
  }
}
