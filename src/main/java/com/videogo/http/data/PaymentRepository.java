/*
 * Reports the outcome of a payment to the server as a one-shot data request. reportPayResult
 * returns a request with no local part, whose remote part builds a PaymentRemoteDataSource tied to
 * the shared instance and sends the five values. The request yields true whenever that call
 * returns without throwing.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.impl.PaymentRemoteDataSource;

/** Payment results reported to the server; true once accepted. */
public class PaymentRepository extends BaseRepository {

    private static volatile PaymentRepository sInstance;

    /**
     * Double-checked locking on the volatile field means threads racing on the first call still
     * share a single instance.
     */
    public static PaymentRepository getInstance() {
        if (sInstance == null) {
            synchronized (PaymentRepository.class) {
                if (sInstance == null) {
                    sInstance = new PaymentRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> reportPayResult(final String paySessionId, final String paymentId,
                                                                               final String result, final String state, final int code) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // A new remote source is built for each report, and preResult is ignored. A
                // VideoGoNetSDKException from the send leaves rawRemote before true is returned.
                new PaymentRemoteDataSource(getInstance()).reportPayResult(paySessionId, paymentId, result, state, code);
                return true;
            }
        };
    }
}
