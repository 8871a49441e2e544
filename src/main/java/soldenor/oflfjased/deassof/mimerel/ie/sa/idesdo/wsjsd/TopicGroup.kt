package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd

/** A topic of the store (the classify parser's sticker groups): the store pages' material entry. */
typealias TopicGroup = app.module.main.ui.store.data.remote.material.MaterialEntry
