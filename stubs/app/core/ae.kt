// Stand-in for the merged flow collector class ae, kind 3: DataStoreImpl's collector of the
// coordinator's update notifications; each one re-reads the data into the cache unless the store
// is closed (Final).
package app.core

import kotlinx.coroutines.flow.FlowCollector

class ae(val kind: Int, val owner: hr0) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (owner.r.r() !is zd1) {
            owner.readDataAndUpdateCache(true)
        }
    }
}
