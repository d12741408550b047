// Stand-in for androidx.paging:paging-runtime-ktx 2.x (not served here): the toLiveData extension over the served
// paging-runtime's LivePagedListBuilder.
package androidx.paging

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import java.util.concurrent.Executor

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    pageSize: Int,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
): LiveData<PagedList<Value>> = LivePagedListBuilder(this, pageSize)
    .setInitialLoadKey(initialLoadKey)
    .setBoundaryCallback(boundaryCallback)
    .setFetchExecutor(fetchExecutor)
    .build()
