package com.videogo.data.square;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareChannelVideoListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.square.SquareVideo;
import com.videogo.share.http.SquareSocialApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos of the square's channels: a page fetched from the server, and each channel's first
 * page kept on the phone (in memory) to show before the server answers.
 */
public class SquareChannelVideoRepository extends BaseRepository {

    private static final Map<String, List<SquareVideo>> sFirstPages = new HashMap<>();

    /** The channel's videos kept on the phone (its first page as last fetched). */
    public static DataRequest<List<SquareVideo>, VideoGoNetSDKException> getSquareChannelVideoList(final String channelCode) {
        return new BaseDataRequest<List<SquareVideo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<SquareVideo> rawLocal(List<SquareVideo> preResult) {
                synchronized (sFirstPages) {
                    List<SquareVideo> videos = sFirstPages.get(channelCode);
                    return videos != null ? new ArrayList<>(videos) : new ArrayList<SquareVideo>();
                }
            }
        };
    }

    /** A page (from 1) of the channel's videos; the first page is kept. */
    public static DataRequest<SquareChannelVideoListResp, VideoGoNetSDKException> getSquareChannelVideoList(final String channelCode,
            final int pageNum, final int pageSize) {
        return new BaseDataRequest<SquareChannelVideoListResp, VideoGoNetSDKException>() {
            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public SquareChannelVideoListResp rawLocal(SquareChannelVideoListResp preResult) {
                if (preResult != null && pageNum <= 1 && preResult.data != null && preResult.data.records != null) {
                    synchronized (sFirstPages) {
                        sFirstPages.put(channelCode, new ArrayList<>(preResult.data.records));
                    }
                }
                return preResult;
            }

            @Override
            public SquareChannelVideoListResp rawRemote(SquareChannelVideoListResp preResult) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(SquareSocialApi.class).getChannelVideos(channelCode, pageNum, pageSize).execute();
            }
        };
    }
}
