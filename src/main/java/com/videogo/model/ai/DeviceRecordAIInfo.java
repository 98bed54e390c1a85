package com.videogo.model.ai;

import java.util.List;

/**
 * What the device's AI found in one recording (the JSON of a record's Res): the people, with
 * their gender and clothes colours, and the vehicles.
 */
public class DeviceRecordAIInfo {
    public DeviceRecordAIInfo AIInfo;

    public List<AIPersonInfo> person;
    public List<Object> car;

    /** One person seen: gender (1 female, 2 male) and the colour codes of cloth and pants. */
    public static class AIPersonInfo {
        public int gender;
        public int cloth;
        public int pants;
    }
}
