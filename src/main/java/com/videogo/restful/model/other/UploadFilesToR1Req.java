/*
 * Builds the form parameters for the shared-file notify endpoint. buidParams appends the common
 * client fields, then copies the file details from an UploadFilesToR1 into the inherited nvps
 * list, and also keeps that object in uploadFilesToR1.
 */
package com.videogo.restful.model.other;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.restful.NameValuePair;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UploadFilesToR1;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

public class UploadFilesToR1Req extends BaseRequest{

    public UploadFilesToR1Req(){
        super();
    }

    /**
     * Path only; the host is joined elsewhere.
     */
    public static final String URL = "/api/message/sharedFile/notify";

    public static final String CLIENTID = "clientId";
    public static final String FILETYPE = "fileType";
    public static final String FILENAME = "fileName";
    public static final String CREATETIME = "createTime";
    public static final String LENGTH = "length";
    public static final String FILEID = "fileId";
    public static final String SENDERTYPE = "senderType";
    public static final String DEVICESERIAL = "deviceSerial";

    public UploadFilesToR1 uploadFilesToR1;

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo){
        // Public params are appended before the type check, so the non-matching branch still
        // leaves them in nvps even though it returns null.
        addPublicParams(baseInfo);
        if (baseInfo instanceof UploadFilesToR1){
            uploadFilesToR1 = (UploadFilesToR1)baseInfo;

            nvps.add(new NameValuePair(DEVICESERIAL, uploadFilesToR1.getDeviceSerial()));
            nvps.add(new NameValuePair(FILEID, uploadFilesToR1.getFileId()));
            // Concatenation turns these values into text, and a null object would be sent as the
            // word null.
            nvps.add(new NameValuePair(FILETYPE, uploadFilesToR1.getFileType()+""));
            nvps.add(new NameValuePair(FILENAME, uploadFilesToR1.getFileName() + ""));
            nvps.add(new NameValuePair(CREATETIME, uploadFilesToR1.getCreateTime()));
            nvps.add(new NameValuePair(LENGTH, uploadFilesToR1.getLength()+""));
            nvps.add(new NameValuePair(SENDERTYPE, uploadFilesToR1.getSenderType()));
            // clientId comes from PrivacyMethod.model() rather than from the request bean.
            nvps.add(new NameValuePair(CLIENTID, PrivacyMethod.model()));

            return nvps;
        }else{
            // Callers must handle null here, which is returned when baseInfo is not an
            // UploadFilesToR1.
            return null;
        }
    }
}
