/*
 * Declares the two gray configuration reads that @DataSource binds to a local and a remote
 * implementation; each takes a @PreResult value named fetched ahead of its query, so a source can
 * receive a result handed on from another.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.configuration.impl.GrayConfigLocalDataSource;
import com.videogo.data.configuration.impl.GrayConfigRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;

import java.util.List;

/**
 * 灰度配置数据源接口
 */
@DataSource(local = GrayConfigLocalDataSource.class, remote = GrayConfigRemoteDataSource.class)
public interface GrayConfigDataSource {

    @Method
    GrayConfigInfo getGrayConfig(@PreResult GrayConfigInfo fetched, GrayConfigType type) throws VideoGoNetSDKException;

    /**
     * Called with no types, the varargs arrives as an empty array.
     */
    @Method
    List<GrayConfigInfo> getGrayConfig(@PreResult List<GrayConfigInfo> fetched, GrayConfigType... types) throws VideoGoNetSDKException;
}
