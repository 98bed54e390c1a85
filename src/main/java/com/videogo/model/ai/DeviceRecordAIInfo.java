package com.videogo.model.ai;

import java.util.List;

public class DeviceRecordAIInfo {
    public DeviceRecordAIInfo AIInfo;

    public String person;
    public List<Object> car;

}
