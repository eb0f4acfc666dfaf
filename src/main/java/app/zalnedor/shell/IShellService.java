/*
 * Declares the three calls the binder proxy and stub carry: exec of a command with a timeout,
 * protocol returning an int, and destroy.
 */
package app.zalnedor.shell;

import android.os.IInterface;

/**
 * Binder interface of the shell service.
 *
 * Stub and proxy both use the descriptor "app.zalnedor.shell.IShellService"; it must
 * match on both ends, or the token check fails.
 */
public interface IShellService extends IInterface {

    public String exec(String command, long timeoutMillis);

    public int protocol();

    public void destroy();

/*
 * Receives binder transactions for IShellService and routes each code to the matching abstract
 * method, writing a no-exception marker and then any result into the reply. The constructor
 * registers this object under DESCRIPTOR so local interface lookups can find it. Codes and
 * argument order must stay in step with the proxy.
 */
/** Service side of {@link IShellService}: dispatches incoming transactions. */
public abstract class Stub extends android.os.Binder implements IShellService {
  static final java.lang.String DESCRIPTOR = "app.zalnedor.shell.IShellService";

  public Stub()
  {
    this.attachInterface(this, DESCRIPTOR);
  }
  @Override public final android.os.IBinder asBinder() {
    return this;
  }
  @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
    java.lang.String descriptor = DESCRIPTOR;
    // Only call-range codes carry an interface token, so system codes such as
    // INTERFACE_TRANSACTION skip the check.
    if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(descriptor);
    }
    switch (code) {
      case INTERFACE_TRANSACTION:
      {
        // Answers a descriptor query with the same string used for token checks.
        reply.writeString(descriptor);
        return true;
      }
      case TRANSACTION_exec:
      {
        String command;
        command = data.readString();
        long timeoutMillis;
        timeoutMillis = data.readLong();
        String _result = this.exec(command, timeoutMillis);
        reply.writeNoException();
        reply.writeString(_result);
        return true;
      }
      case TRANSACTION_protocol:
      {
        int _result = this.protocol();
        reply.writeNoException();
        reply.writeInt(_result);
        return true;
      }
      case TRANSACTION_destroy:
      {
        this.destroy();
        reply.writeNoException();
        return true;
      }
    }
    // Codes not handled above fall through to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
  static final int TRANSACTION_exec = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  static final int TRANSACTION_protocol = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  static final int TRANSACTION_destroy = (16777115);
/*
 * Sends each IShellService call across a binder: it fills a request parcel with the interface
 * token and arguments, transacts on mRemote with the stub's code for that call, then reads any
 * remote exception and the result from the reply. Both parcels are recycled in finally, on success
 * or failure.
 */
/** Client side of {@link IShellService}: forwards each call to the remote binder. */
public static final class Proxy implements IShellService {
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
      _data.writeInterfaceToken(Stub.DESCRIPTOR);
      _data.writeString(command);
      _data.writeLong(timeoutMillis);
      // Flags 0 makes the call wait for the reply.
      mRemote.transact(Stub.TRANSACTION_exec, _data, _reply, 0);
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
      _data.writeInterfaceToken(Stub.DESCRIPTOR);
      mRemote.transact(Stub.TRANSACTION_protocol, _data, _reply, 0);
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
      _data.writeInterfaceToken(Stub.DESCRIPTOR);
      mRemote.transact(Stub.TRANSACTION_destroy, _data, _reply, 0);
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
}
}
