package com.videogo.ui;

/**
 * A fragment that keeps its view for the whole life of its screen (a tab page), with the services
 * of BaseFragment.
 */
public class BaseStaticFragment<T extends BaseContract.Presenter> extends BaseFragment<T> {
}
