/*
 * Builds a remote-only BaseDataRequest for one page of news. It calls MessageInformationApi with
 * the given pageIndex and PAGE_SIZE. The call blocks whatever thread runs the request, and the
 * step returns that page's items.
 */
package com.videogo.message.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.message.http.api.MessageInformationApi;
import com.videogo.model.v3.mall.Information;

import java.util.ArrayList;
import java.util.List;

/** The news list, a page at a time from the server. */
public class MessageInformationRepository {

    /**
     * The number of items asked for per page, sent as pageSize.
     */
    public static final int PAGE_SIZE = 10;

    public static DataRequest<List<Information>, VideoGoNetSDKException> getInformationList(final int pageIndex) {
        return new BaseDataRequest<List<Information>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<Information> rawLocal(List<Information> preResult) {
                return preResult;
            }

            @Override
            public List<Information> rawRemote(List<Information> preResult) throws VideoGoNetSDKException {
                List<Information> list = RetrofitFactory.createV3().create(MessageInformationApi.class)
                        .getInformationList(pageIndex, PAGE_SIZE).execute().informations;
                // A missing informations list becomes an empty one, so this step returns a list
                // even when the server sends none.
                return list != null ? list : new ArrayList<Information>();
            }
        };
    }
}
