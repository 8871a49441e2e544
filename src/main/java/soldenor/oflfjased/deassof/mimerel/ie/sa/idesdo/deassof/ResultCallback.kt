package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.deassof

/** The store loader answers through the client's result callback. */
typealias ResultCallback<R> = app.client.common.core.ie.sa.resource.callback.ResultCallback<R>
