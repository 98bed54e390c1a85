package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.videogo.model.v3.device.ValueAddInfo;

import java.util.List;

/**
 * Logged when a value-added service shown on a device's preview page is seen or tapped: the
 * service at position among the services listed for the device.
 */
public class PreviewValueServiceEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_preview_value_service";

    public final String deviceSerial;
    public final int position;
    /** The type code of the service at position. */
    public final String typeCode;
    /** The type codes of all services listed, comma-separated, in their order. */
    public final String services;
    /** 1 when the preview is in landscape. */
    public final int landscape;

    public PreviewValueServiceEvent(List<ValueAddInfo> valueAddInfoList, String deviceSerial, int position,
                                    boolean landscape) {
        super(SYSTEM_NAME);
        this.deviceSerial = deviceSerial;
        this.position = position;
        StringBuilder codes = new StringBuilder();
        String code = null;
        if (valueAddInfoList != null) {
            for (int i = 0; i < valueAddInfoList.size(); i++) {
                String c = valueAddInfoList.get(i).getValueAddedTypeCode();
                if (i > 0) {
                    codes.append(',');
                }
                codes.append(c == null ? "" : c);
                if (i == position) {
                    code = c;
                }
            }
        }
        this.typeCode = code;
        this.services = codes.toString();
        this.landscape = landscape ? 1 : 0;
    }
}
