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
}
