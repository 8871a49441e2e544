package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

/** The categories of the sticker scene (group 1100000): the type-1100000 parser. */
typealias StickerDataProvider = Type1100000ResultParser
