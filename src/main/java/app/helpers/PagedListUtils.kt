package app.helpers

import androidx.paging.PagedList

object PagedListUtils {

    /** True when the paged list holds no rows at all (placeholders count as rows). */
    @JvmStatic
    fun isEmpty(list: PagedList<*>): Boolean = list.size == 0
}
