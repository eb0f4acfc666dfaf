/*
 * MicMapUpdate(block, pkg, mode) is a function from ProtectionState to ProtectionState. A block
 * adds pkg with mode only when pkg has no entry yet. An unblock removes pkg and ignores its mode.
 */
package app.zalnedor.engine

import app.zalnedor.data.ProtectionState
import org.junit.Assert.assertEquals
import org.junit.Test

class MicMapUpdateTest {
    @Test fun blockKeepsAnExistingModeAndUnblockRemoves() {
        val first = MicMapUpdate(true, "a", "allow")(ProtectionState())
        assertEquals(mapOf("a" to "allow"), first.mic)
        // Blocking again keeps the mode from before the first block.
        val again = MicMapUpdate(true, "a", "ignore")(MicMapUpdate(true, "b", "default")(first))
        assertEquals(mapOf("a" to "allow", "b" to "default"), again.mic)
        // Removing the last key leaves an empty map rather than null.
        assertEquals(mapOf("b" to "default"), MicMapUpdate(false, "a", "")(again).mic)
        assertEquals(emptyMap<String, String>(), MicMapUpdate(false, "b", "")(MicMapUpdate(false, "a", "")(again)).mic)
    }
}
