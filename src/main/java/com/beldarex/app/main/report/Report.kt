package com.beldarex.app.main.report

import app.common.core.util.report.EventReporter

/** A tap on a works row: which list it was in (type) and what was tapped (content). */
fun report(type: String?, content: String?) {
    EventReporter.reportClick("mine_works", type, content)
}
