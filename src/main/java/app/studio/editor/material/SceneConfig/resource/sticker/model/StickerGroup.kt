package app.studio.editor.material.SceneConfig.resource.sticker.model

import app.module.main.ui.store.data.remote.material.MaterialEntry

/** A topic of the sticker store as the classify parser reads it: a material entry with its author, icon and banner. */
class StickerGroup(id: Int, name: String, val author: String, val icon: String, val banner: String, stickers: List<Sticker>) :
    MaterialEntry(id, name, stickers)
