package soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd

/** A parsed store category (id, name, children): the tree's category info. */
typealias Category = CategoryInfo
