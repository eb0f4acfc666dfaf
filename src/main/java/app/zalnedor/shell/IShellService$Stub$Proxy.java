/*
 * Sends each IShellService call across a binder: it fills a request parcel with the interface
 * token and arguments, transacts on mRemote with the stub's code for that call, then reads any
 * remote exception and the result from the reply. Both parcels are recycled in finally, on success
 * or failure.
 */
package app.zalnedor.shell;

/** Client side of {@link IShellService}: forwards each call to the remote binder. */
public final class IShellService$Stub$Proxy implements IShellService {
  /**
   * Must be set before any call, since there is no constructor; a null binder makes each call
   * throw NullPointerException.
   */
  public android.os.IBinder mRemote;
  @Override public final android.os.IBinder asBinder() {
    return mRemote;
  }
  @Override public final String exec(String command, long timeoutMillis) {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    java.lang.String _result;
    try {
      // The token goes first because the stub's enforceInterface checks it before reading
      // arguments; arguments then follow in the order the stub reads them.
      _data.writeInterfaceToken(IShellService$Stub.DESCRIPTOR);
      _data.writeString(command);
      _data.writeLong(timeoutMillis);
      // Flags 0 makes the call wait for the reply.
      mRemote.transact(IShellService$Stub.TRANSACTION_exec, _data, _reply, 0);
      // Rethrows an exception the service reported in the reply, before the result is read.
      _reply.readException();
      _result = _reply.readString();
    }
    catch (android.os.RemoteException e) {
      // rethrow always throws, so this outer throw is never reached and only lets the method
      // type-check.
      throw rethrow(e);
    }
    finally {
      _reply.recycle();
      _data.recycle();
    }
    return _result;
  }
  @Override public final int protocol() {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    int _result;
    try {
      _data.writeInterfaceToken(IShellService$Stub.DESCRIPTOR);
      mRemote.transact(IShellService$Stub.TRANSACTION_protocol, _data, _reply, 0);
      _reply.readException();
      _result = _reply.readInt();
    }
    catch (android.os.RemoteException e) {
      throw rethrow(e);
    }
    finally {
      _reply.recycle();
      _data.recycle();
    }
    return _result;
  }
  @Override public void destroy() {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(IShellService$Stub.DESCRIPTOR);
      mRemote.transact(IShellService$Stub.TRANSACTION_destroy, _data, _reply, 0);
      _reply.readException();
    }
    catch (android.os.RemoteException e) {
      throw rethrow(e);
    }
    finally {
      _reply.recycle();
      _data.recycle();
    }
  }
  // Rethrows a checked exception unchanged, since the interface declares none.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
