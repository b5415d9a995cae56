package com.quavozo.taxbird.dataflow.observables

/**
 * A container for [data of type T] that can be observed with a tag.
 */
interface ObservableData<T> {

    /**
     * Adds [tag]. Calls the provided [action] every time the value of [T] changes.
     */
    fun observe(tag: String, action: (T) -> Unit)

    /**
     * Removes a listener added via [observe] with the same [tag]. [action] will no longer be triggered
     * by calls to [T].
     */
    fun unObserve(tag: String)

    /**
     * Returns a data holding object with data of type [MAPPED].
     *
     * In other words maps the value of type [T] contained within the returned object to a new value of type [MAPPED]
     * by applying the [function].
     *
     * This function allows chaining of map functions so its possible to set up an operation that
     * results in a new [ObservableData] object without having to subscribe to the original [ObservableData].
     */
    fun <MAPPED> map(tag: String, function: (T) -> MAPPED): ObservableData<MAPPED> {
        // The mapped object keeps no state of its own; every call goes straight to the source, so
        // the outer tag argument is not used.
        return object : ObservableData<MAPPED> {
            override fun observe(tag: String, action: (MAPPED) -> Unit) {
                this@ObservableData.observe(tag) {
                    // The function runs again on every source change, once per observer, and its
                    // result is not cached.
                    action(function(it))
                }
            }

            /**
             * The tag is shared with the source, so removing it here also removes any source
             * observer registered with the same tag.
             */
            override fun unObserve(tag: String) {
                this@ObservableData.unObserve(tag)
            }
        }
    }
}
