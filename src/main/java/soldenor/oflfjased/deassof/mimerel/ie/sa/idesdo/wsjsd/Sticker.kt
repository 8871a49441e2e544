package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd

/** A store sticker: the one the cutout parser makes. */
typealias Sticker = app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
