package helpers

import androidx.paging.PagedList

/**
 * True when the paged list holds no rows at all (placeholders count as rows).
 */
fun PagedList<*>.isEmptyData(): Boolean = size == 0
