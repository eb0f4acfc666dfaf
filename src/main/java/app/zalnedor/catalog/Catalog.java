/*
 * Holds the map of package names to entries that the constructor receives, without copying it.
 */
package app.zalnedor.catalog;

import java.util.HashMap;

/**
 * The live catalog: package -> entry.
 */
public final class Catalog {

    /** package name -> entry. */
    public final HashMap<String, CatalogEntry> entries;

    public Catalog(HashMap<String, CatalogEntry> entries) {
        this.entries = entries;
    }

}
