package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The user module's provider.
 */
public interface UserService extends IProvider {
}
