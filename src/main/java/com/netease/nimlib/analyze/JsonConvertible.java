package com.netease.nimlib.analyze;

import org.a.c;

/** Data the analysis reports, as JSON. */
public interface JsonConvertible {
    c toJson();
}
