// Stand-in for the app-level mapper that the data-binding compiler writes into androidx.databinding:
// it starts from the app package's mapper, which names every module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.videogo.DataBinderMapperImpl");
    }
}
