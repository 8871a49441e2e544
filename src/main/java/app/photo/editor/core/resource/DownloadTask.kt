package app.photo.editor.core.resource

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker

/**
 * A sticker download that a store tab shows: the row it sits at, the sticker and its progress (0-100).
 */
class DownloadTask(val position: Int, val sticker: Sticker, var progress: Int)
