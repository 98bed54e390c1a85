/*
 * Calls the PlayerOperationInterceptor advice methods directly, with AspectJ join points built by
 * hand rather than through weaving. The item and page presenters are dynamic proxies that answer
 * only the methods the advice consults. Each join point's body counts into an AtomicInteger, so a
 * test knows how many of its calls were let through.
 */
package com.videogo.live.base.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.videogo.live.base.item.PlayerItemContract;
import com.videogo.live.base.operation.PlayerOperationContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The woven presenters' guard: a call runs only on a valid item, and an operation callback only
 * from the selected item of a page that can operate.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerOperationInterceptorTest {

    /**
     * One static part, naming an execution of BasePlayerItemPresenter.startPlay, is shared by
     * every join point built here.
     */
    private static final Factory FACTORY = new Factory("PlayerOperationInterceptorTest.java",
            PlayerOperationInterceptorTest.class);
    private static final JoinPoint.StaticPart PART = FACTORY.makeSJP(JoinPoint.METHOD_EXECUTION,
            FACTORY.makeMethodSig("1", "startPlay", "com.videogo.live.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 0);

    /**
     * The item answers isValid with the given flag and null to everything else.
     */
    private static PlayerItemContract.ItemPresenter item(boolean valid) {
        return (PlayerItemContract.ItemPresenter) Proxy.newProxyInstance(
                PlayerOperationInterceptorTest.class.getClassLoader(),
                new Class<?>[]{PlayerItemContract.ItemPresenter.class},
                (proxy, method, args) -> method.getName().equals("isValid") ? valid : null);
    }

    @SuppressWarnings("unchecked")
    private static PlayerOperationContract.OperationPresenter<PlayerItemContract.ItemPresenter> page(
            boolean canOperate, PlayerItemContract.ItemPresenter current) {
        // canOperate and isValid both answer the same flag, so a page built with false fails
        // either check.
        return (PlayerOperationContract.OperationPresenter<PlayerItemContract.ItemPresenter>) Proxy.newProxyInstance(
                PlayerOperationInterceptorTest.class.getClassLoader(),
                new Class<?>[]{PlayerOperationContract.OperationPresenter.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "canOperate":
                        case "isValid":
                            return canOperate;
                        case "getCurrentPresenter":
                            return current;
                        default:
                            return null;
                    }
                });
    }

    /**
     * The target serves as both this and target of the join point, and args become the call's
     * arguments, which the operation checks compare with the current item. The closure's run
     * stands in for the guarded method, so each call that proceeds adds one to runs.
     */
    private static ProceedingJoinPoint call(Object target, AtomicInteger runs, Object... args) {
        JoinPoint point = Factory.makeJP(PART, target, target, args);
        return new AroundClosure(new Object[]{target, point}) {
            @Override
            public Object run(Object[] ignored) {
                runs.incrementAndGet();
                return null;
            }
        }.linkClosureAndJoinPoint(4112);
    }

    @Test
    public void itemCallsRunOnlyOnValidItems() throws Throwable {
        AtomicInteger runs = new AtomicInteger();
        PlayerOperationInterceptor interceptor = PlayerOperationInterceptor.aspectOf();
        // aspectOf gives the same instance each time, so the advice runs on one shared aspect.
        assertSame(interceptor, PlayerOperationInterceptor.aspectOf());

        interceptor.checkPlayerItemValid(call(item(true), runs));
        interceptor.checkPlayerItemValid(call(item(false), runs));

        // Of the two calls, only the one on the valid item proceeded.
        assertEquals(1, runs.get());
    }

    @Test
    public void operationCallbacksComeOnlyFromTheSelectedItem() throws Throwable {
        AtomicInteger runs = new AtomicInteger();
        PlayerItemContract.ItemPresenter selected = item(true);
        PlayerItemContract.ItemPresenter other = item(true);
        PlayerOperationInterceptor interceptor = PlayerOperationInterceptor.aspectOf();

        // Only this call passes: an operable page, with the argument being its selected item.
        interceptor.checkPlayerOperatable(call(page(true, selected), runs, selected));
        // Same page, but the callback comes from an item that is not the selected one.
        interceptor.checkPlayerOperatable(call(page(true, selected), runs, other));
        // The argument is the selected item, but the page cannot operate.
        interceptor.checkPlayerOperatable(call(page(false, selected), runs, selected));
        // The validity check alone, on a page whose isValid is false.
        interceptor.checkPlayerOperationValid(call(page(false, selected), runs));

        assertEquals(1, runs.get());
    }
}
