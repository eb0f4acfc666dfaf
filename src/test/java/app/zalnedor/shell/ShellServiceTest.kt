/*
 * ShellService.exec runs a command on the host sh within a timeout in milliseconds. It returns the
 * output text, including a failing command's error text, or null when the timeout passes first.
 */
package app.zalnedor.shell

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user service's exec on the host `sh`. */
@RunWith(RobolectricTestRunner::class)
class ShellServiceTest {
    private val service = ShellService()

    @Test fun returnsOutput() = assertEquals("hello\n", service.exec("echo hello", 5_000))

    @Test fun failingCommandGivesItsError() {
        val out = service.exec("ls /no/such/dir", 5_000)!!
        assertTrue(out, out.contains("No such file"))
    }

    /**
     * A 200 ms limit on a 5 s sleep makes exec give up and return null.
     */
    @Test fun timesOut() = assertNull(service.exec("sleep 5", 200))
}
