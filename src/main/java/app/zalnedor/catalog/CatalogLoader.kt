/*
 * Reads the bundled catalog.json in one blocking read and turns each object of its "entries" array
 * into a CatalogEntry keyed by package name, wrapped in a Catalog. Optional fields fall back to
 * defaults, but a missing "entries" array or "pkg" string throws JSONException and no catalog is
 * returned.
 */
package app.zalnedor.catalog

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Reads the bundled catalog (assets/catalog.json); blocking, so callers run it off the main thread. */
object CatalogLoader {
    fun load(context: Context): Catalog {
        val text = context.assets.open("catalog.json").bufferedReader().use { it.readText() }
        val list = JSONObject(text).getJSONArray("entries")
        val entries = HashMap<String, CatalogEntry>()
        for (i in 0 until list.length()) {
            val o = list.getJSONObject(i)
            val pkg = o.getString("pkg")
            // A later entry with the same pkg replaces an earlier one, because the map is keyed by
            // package name.
            entries[pkg] = CatalogEntry(
                pkg = pkg,
                tier = Tier.parse(o.optString("tier", "")),
                source = Tier.parseSource(o.optString("source", "")),
                description = o.optString("description", ""),
                dependencies = strings(o.optJSONArray("dependencies")),
                neededBy = strings(o.optJSONArray("neededBy")),
                // Unknown finding names are skipped rather than failing the whole catalog.
                findings = strings(o.optJSONArray("findings"))
                    .mapNotNull { name -> Finding.entries.firstOrNull { it.name == name } }.toSet(),
                note = if (o.isNull("note")) null else o.optString("note"),
                label = o.optString("label", pkg),
            )
        }
        return Catalog(entries)
    }

    /**
     * An absent or non-array field gives a null array and so an empty list; the !! only runs when
     * the length came from a real array.
     */
    private fun strings(a: JSONArray?): List<String> = List(a?.length() ?: 0) { a!!.getString(it) }
}
