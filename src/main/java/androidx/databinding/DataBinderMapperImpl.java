package androidx.databinding;

/**
 * The app's root binder mapper, which data binding generates for each app and DataBindingUtil
 * creates. It hands on to the mapper of the app's package, com.salesforce.wave, which adds the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.salesforce.wave");
    }
}
