package app.zalnedor.device

/**
 * The app graph of the installed set: shared libraries (provider <-> users), protected permissions
 * (an app requesting a signature permission another app declares needs that app; other declared
 * permissions give weak FEATURE links), shared user ids, and the system-use signal ([systemUse]:
 * package -> roles it holds, or installed packages that use it, which give COMMUNITY links), and
 * the catalog's relations ([community]: pairs of "first needs second", COMMUNITY links when both
 * are installed). Overlays are not knowable from what Apps reads, so they stay empty.
 */
class LinkIndex(
    apps: List<InstalledApp>,
    libraries: List<LibraryUse>,
    private val label: (String) -> String?,
    private val systemUse: Map<String, List<String>>,
    community: List<Pair<String, String>> = emptyList(),
) {
    private val installed = apps.associateBy { it.pkg }

    /** Directed edges: from -> (to, kind) -> via. "from needs/uses to". */
    private val out = HashMap<String, LinkedHashMap<Pair<String, LinkKind>, MutableSet<String>>>()
    private val into = HashMap<String, LinkedHashMap<Pair<String, LinkKind>, MutableSet<String>>>()

    private fun add(from: String, to: String, kind: LinkKind, via: String?) {
        if (from == to) return
        out.getOrPut(from) { LinkedHashMap() }.getOrPut(to to kind) { LinkedHashSet() } += listOfNotNull(via)
        into.getOrPut(to) { LinkedHashMap() }.getOrPut(from to kind) { LinkedHashSet() } += listOfNotNull(via)
    }

    init {
        for (lib in libraries) for (user in lib.users) add(user, lib.provider, LinkKind.LIBRARY, lib.name)
        // The platform ("android") declares most permissions; it is not an app one can remove.
        val declared = HashMap<String, Pair<String, Boolean>>()
        for (app in apps) if (app.pkg != "android") {
            for ((perm, sensitive) in app.declaredPermissionSensitivity) declared[perm] = app.pkg to sensitive
        }
        for (app in apps) for (perm in app.requestedPermissions) {
            val (provider, sensitive) = declared[perm] ?: continue
            add(app.pkg, provider, if (sensitive) LinkKind.PERMISSION else LinkKind.FEATURE, perm)
        }
        for ((pkg, users) in systemUse) for (user in users) {
            if (user in installed) add(user, pkg, LinkKind.COMMUNITY, "system use")
        }
        for ((from, to) in community) if (from in installed && to in installed) add(from, to, LinkKind.COMMUNITY, null)
    }

    /** Every link of [pkg], both ways (needs and needed by), strong kinds first. */
    fun links(pkg: String): List<Link> =
        (edges(out[pkg]) + edges(into[pkg])).sortedWith(ListOrder(1))

    /** The app sheet's view of [pkg]: strong links as needs/neededBy, weak ones as uses/usedBy. */
    fun of(pkg: String): AppLinks {
        val needs = edges(out[pkg])
        val neededBy = edges(into[pkg])
        val shared = installed[pkg]?.sharedUserId
        return AppLinks(
            roles = systemUse[pkg].orEmpty().filter { it !in installed }.toSet(),
            needs = pkgs(needs.filter { it.kind.strong }),
            neededBy = pkgs(neededBy.filter { it.kind.strong }),
            uses = pkgs(needs.filter { !it.kind.strong }),
            usedBy = pkgs(neededBy.filter { !it.kind.strong }),
            sharesIdWith = if (shared == null) emptyList() else
                installed.values.filter { it.sharedUserId == shared && it.pkg != pkg }.map { it.pkg }.sorted(),
            overlayFor = null,
            overlays = emptyList(),
        )
    }

    /** Label for display: the installed label, else the catalog's, else the package name. */
    fun labelOf(pkg: String): String = installed[pkg]?.label ?: label(pkg) ?: pkg

    private fun edges(m: Map<Pair<String, LinkKind>, Set<String>>?): List<Link> =
        m.orEmpty().map { (k, via) -> Link(k.first, k.second, via.toSet()) }

    private fun pkgs(links: List<Link>) = ArrayList(links.map { it.pkg }.distinct().sortedBy { labelOf(it).lowercase() })
}
