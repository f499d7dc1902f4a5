package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil creates it and finds the
 * app's binding classes through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dortania.cc.DataBinderMapperImpl());
    }
}
