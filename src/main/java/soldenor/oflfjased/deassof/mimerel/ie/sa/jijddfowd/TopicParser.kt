package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

/** The categories of the topic scene (group 900000): the type-900000 parser. */
typealias TopicParser = Type900000ResultParser
