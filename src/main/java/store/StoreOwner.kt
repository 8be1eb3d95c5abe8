package store

typealias StoreOwner = androidx.lifecycle.ViewModelStoreOwner
