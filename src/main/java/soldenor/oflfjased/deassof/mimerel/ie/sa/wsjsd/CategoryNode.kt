package soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd

/** A store category with its sub-categories: the tree's category info. */
typealias CategoryNode = CategoryInfo
