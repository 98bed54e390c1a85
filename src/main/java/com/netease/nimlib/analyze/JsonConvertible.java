package com.netease.nimlib.analyze;

import org.json.JSONObject;

/** Data the analysis reports, as JSON. */
public interface JsonConvertible {
    JSONObject toJson();
}
