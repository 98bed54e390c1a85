package com.videogo.hook;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Job: the package manager hook answers a package query of another app with nothing until the
 * privacy policy is agreed, and passes the app's own queries on. (Under Robolectric the system
 * package manager cannot be swapped, so the hook's answer is asked for directly.)
 */
@RunWith(RobolectricTestRunner.class)
public class HookPackageManagerTest {

    @After
    public void tearDown() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
    }

    @Test
    public void otherAppsPackageIsHiddenUntilPrivacyIsAgreed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        Class<?> iPackageManager = Class.forName("android.content.pm.IPackageManager");
        PackageInfo answer = new PackageInfo();
        Object system = Proxy.newProxyInstance(iPackageManager.getClassLoader(), new Class<?>[]{iPackageManager},
                (proxy, method, args) -> method.getName().equals("getPackageInfo") ? answer : null);
        Method getPackageInfo = null;
        for (Method m : iPackageManager.getMethods()) {
            if (HookPackageManager.getHookPackageInfo().contains(m.getName()) && m.getParameterTypes()[0] == String.class) {
                getPackageInfo = m;
                break;
            }
        }
        Object[] other = {"com.example.other", 0L, 0};
        Object[] own = {app.getPackageName(), 0L, 0};

        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        assertNull(PrivacyMethod.getPackageInfo(system, getPackageInfo, other));
        assertSame(answer, PrivacyMethod.getPackageInfo(system, getPackageInfo, own));

        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        assertSame(answer, PrivacyMethod.getPackageInfo(system, getPackageInfo, other));
    }
}
