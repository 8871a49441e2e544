package feature.home

/**
 * The home that MainActivity shows, over BaseMainFragment: the home host of the tree,
 * welmelia.idesdo.HomeFragment (its BaseHomeFragment stands on BaseMainFragment), under the name
 * MainActivity uses.
 */
typealias MainFragment = welmelia.idesdo.HomeFragment
