/*
 * Sends payment results through PaymentApi, built from the v3 Retrofit factory when the source is
 * created.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.PaymentApi;
import com.videogo.http.core.RetrofitFactory;

/** Remote source over the v3 API for payment results. */
public class PaymentRemoteDataSource extends BaseDataSource {

    public PaymentApi mPaymentApi;

    public PaymentRemoteDataSource(BaseRepository repository) {
        super(repository);
        // The API is built once per source object, and PaymentRepository makes a new source for
        // each report.
        mPaymentApi = RetrofitFactory.createV3().create(PaymentApi.class);
    }

    public void reportPayResult(String paySessionId, String paymentId, String result, String state, int code) throws VideoGoNetSDKException {
        // The value of execute() is not read, so only a thrown exception tells the caller the
        // report failed.
        mPaymentApi.reportPayResult(paySessionId, paymentId, result, state, code).execute();
    }
}
