package soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel

/** A store answer's parser: the tree's item parser. */
typealias DataProvider = ItemParser
