/*
 * Receives binder transactions for IShellService and routes each code to the matching abstract
 * method, writing a no-exception marker and then any result into the reply. The constructor
 * registers this object under DESCRIPTOR so local interface lookups can find it. Codes and
 * argument order must stay in step with the proxy.
 */
package app.zalnedor.shell;

/** Service side of {@link IShellService}: dispatches incoming transactions. */
public abstract class IShellService$Stub extends android.os.Binder implements IShellService {
  static final java.lang.String DESCRIPTOR = "app.zalnedor.shell.IShellService";

  public IShellService$Stub()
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
}
