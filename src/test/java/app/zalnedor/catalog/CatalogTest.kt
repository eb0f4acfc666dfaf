/*
 * Checks that Tier.parse and Tier.parseSource ignore case and fall back to UNKNOWN on null or
 * unknown words. Also checks that CatalogLoader reads the bundled catalog into entries with label,
 * tier, findings, dependencies, source and note.
 */
package app.zalnedor.catalog

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    @Test fun tierAndSourceParsing() {
        assertEquals(Tier.RECOMMENDED, Tier.parse("Recommended"))
        // Case is ignored on both sides: "Recommended" and "unsafe" both parse.
        assertEquals(Tier.UNSAFE, Tier.parse("unsafe"))
        assertEquals(Tier.UNKNOWN, Tier.parse(null))
        // An unlisted word gives UNKNOWN, the same as null.
        assertEquals(Tier.UNKNOWN, Tier.parse("safe"))
        assertEquals(Source.OEM, Tier.parseSource("OEM"))
        assertEquals(Source.CARRIER, Tier.parseSource("carrier"))
        assertEquals(Source.UNKNOWN, Tier.parseSource("vendor"))
        assertEquals(Source.UNKNOWN, Tier.parseSource(null))
    }

    @Test fun loadsTheBundledCatalog() {
        val catalog = CatalogLoader.load(RuntimeEnvironment.getApplication() as Application)
        val fb = catalog.entries["com.facebook.appmanager"]!!
        assertEquals("Facebook App Manager", fb.label)
        assertEquals(Tier.RECOMMENDED, fb.tier)
        assertEquals(setOf(Finding.ADWARE, Finding.PHONES_HOME), fb.findings)
        assertEquals(listOf("com.facebook.services"), fb.dependencies)
        assertEquals(Source.CARRIER, catalog.entries["com.tmobile.pr.adapt"]!!.source)
        // An entry with no note loads with a null note.
        assertTrue(catalog.entries["com.facebook.services"]!!.note == null)
    }
}
