/*
 * Defines a cross-process Binder interface with three calls: read a config value with a default,
 * resolve a list of config request models, and push account and session details. Stub is the
 * receiving side and turns each transaction code into a call on its own implementation. Proxy
 * packs the same arguments into a Parcel for a remote binder. Both sides must agree on codes 1 to
 * 3, on argument order and on the descriptor string.
 */
package com.videogo.ysmp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.videogo.ysmp.data.http.model.ConfigRequestParamModel;

import java.util.ArrayList;
import java.util.List;

public interface IYsmpService extends IInterface {
  String getConfig(String appId, String key, String defaultValue) throws RemoteException;

  void resolveMiniProgramConfigs(List<ConfigRequestParamModel> configs) throws RemoteException;

  void updateAccountInfo(String userId, String sessionId, String areaDomain, String areaId, String token) throws RemoteException;

  public static abstract class Stub extends Binder implements IYsmpService {
    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface on it returns the
      // object itself.
      attachInterface(this, "com.videogo.ysmp.IYsmpService");
    }

    public static IYsmpService asInterface(IBinder binder) {
      if (binder == null)
        return null;
      IInterface iInterface = binder.queryLocalInterface("com.videogo.ysmp.IYsmpService");
      // A binder in the same process is the Stub itself and is returned as it is, with no Parcel
      // marshalling; any other binder is wrapped in a new Proxy.
      return (iInterface != null && iInterface instanceof IYsmpService) ? (IYsmpService)iInterface : new Proxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        // This code is answered with the descriptor alone and skips enforceInterface, unlike the
        // calls below.
        case 1598968902:
          reply.writeString("com.videogo.ysmp.IYsmpService");
          return true;
        case 3: {
          // Rejects a Parcel whose interface token differs from the one Proxy writes; the three
          // strings are then read in the order Proxy wrote them.
          data.enforceInterface("com.videogo.ysmp.IYsmpService");
          String appId = data.readString();
          String key = data.readString();
          String defaultValue = data.readString();
          String config = getConfig(appId, key, defaultValue);
          // writeNoException has to come before the result, because Proxy calls readException
          // before readString.
          reply.writeNoException();
          reply.writeString(config);
          return true;
        }
        case 2: {
          data.enforceInterface("com.videogo.ysmp.IYsmpService");
          String userId = data.readString();
          String sessionId = data.readString();
          String areaDomain = data.readString();
          String areaId = data.readString();
          String token = data.readString();
          updateAccountInfo(userId, sessionId, areaDomain, areaId, token);
          reply.writeNoException();
          return true;
        }
        // Code 1 only breaks out, and the statements after the switch handle it. Every other case
        // returns inside the switch, and a new case must do the same or it would fall into that
        // handler.
        case 1:
          break;
      } 
      data.enforceInterface("com.videogo.ysmp.IYsmpService");
      // A null list written by Proxy's writeTypedList arrives here as null, and each element is
      // rebuilt through ConfigRequestParamModel.CREATOR.
      ArrayList<ConfigRequestParamModel> arrayList = data.createTypedArrayList(ConfigRequestParamModel.CREATOR);
      resolveMiniProgramConfigs(arrayList);
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements IYsmpService {
      public IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getConfig(String appId, String key, String defaultValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.videogo.ysmp.IYsmpService");
          data.writeString(appId);
          data.writeString(key);
          data.writeString(defaultValue);
          // Flag 0 makes this a two-way call that waits for the reply, and readException rethrows
          // any exception the remote side reported.
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return "com.videogo.ysmp.IYsmpService";
      }

      public void resolveMiniProgramConfigs(List<ConfigRequestParamModel> configs) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.videogo.ysmp.IYsmpService");
          data.writeTypedList(configs);
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void updateAccountInfo(String userId, String sessionId, String areaDomain, String areaId, String token) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.videogo.ysmp.IYsmpService");
          data.writeString(userId);
          data.writeString(sessionId);
          data.writeString(areaDomain);
          data.writeString(areaId);
          data.writeString(token);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
