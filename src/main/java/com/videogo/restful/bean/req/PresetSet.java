package com.videogo.restful.bean.req;

public class PresetSet {
}
