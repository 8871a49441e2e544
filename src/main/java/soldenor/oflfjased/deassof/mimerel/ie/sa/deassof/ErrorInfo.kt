package soldenor.oflfjased.deassof.mimerel.ie.sa.deassof

/** The store loader's failure codes are the client's error codes. */
typealias ErrorInfo = app.client.common.core.ie.sa.error.ErrorCode
