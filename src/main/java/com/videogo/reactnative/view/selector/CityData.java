package com.videogo.reactnative.view.selector;

/**
 * 省、市、区县：名称、编码（下一级表中以此为键）、城市id
 */
public class CityData extends com.videogo.ysmp.widget.selector.CityData {
}
