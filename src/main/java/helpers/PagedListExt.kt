package helpers

import androidx.paging.PagedList
import app.helpers.PagedListUtils

/**
 * PagedListUtils.isEmpty under the name some callers use.
 */
fun PagedList<*>.isEmptyData(): Boolean = PagedListUtils.isEmpty(this)
