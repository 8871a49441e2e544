package soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel

/** The store parsers' type: the tree's item parser. */
typealias ResultParser = ItemParser
