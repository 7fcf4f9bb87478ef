package app.model

import com.google.gson.k_2
import wd.c_2

/**
 * Both the header and the body may be null, so check each before use.
 */
data class ReportResponse(
    @c_2("responseHeader")
    var responseHeader: ReportResponseHeader?,
    @c_2("response")
    var response: k_2?
)
