/*
 * A service with no binding whose onCreate is routed through the HookLifeCycle aspect. onCreate
 * builds a join point from a static part set during class initialisation. It packs the service and
 * that join point into a closure and hands the linked closure to hookService. When the aspect runs
 * the closure, the call goes through callSuperOnCreate and super$onCreate to Service.onCreate.
 */
package com.videogo.client.longlink;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.videogo.hook.HookLifeCycle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LongLinkService extends Service {
  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Always returns null, so clients cannot bind to this service.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  // The onCreate body is routed through the HookLifeCycle aspect.
  @Override
  public void onCreate() {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$staticPart1, this, this);
      HookLifeCycle hookLifeCycle = HookLifeCycle.aspectOf();
      Object[] closureState = {this, joinPoint};
      hookLifeCycle.hookService(new LongLinkService$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Lets any throwable from the aspect, checked ones included, leave onCreate unchanged
      // without a throws clause.
      throw rethrow$(thrown);
    }
  }

  public static final void callSuperOnCreate(LongLinkService service, JoinPoint joinPoint) {
    service.super$onCreate();
  }

  /**
   * Stays null until ajc$preClinit runs in the static initialiser, which happens before any
   * onCreate.
   */
  public static JoinPoint.StaticPart ajc$staticPart1 = null;

  static { ajc$preClinit(); }

  public static void ajc$preClinit() {
      Factory factory = new Factory("LongLinkService.java", LongLinkService.class);
      ajc$staticPart1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.videogo.client.longlink.LongLinkService", "", "", "", "void"), 18);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Needed because the static callSuperOnCreate cannot call super.onCreate on another instance
   * directly.
   */
  private void super$onCreate() {
    super.onCreate();
  }
}
