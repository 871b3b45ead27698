/*
 * Caches ViewModels in a ViewModelStore by key. It reuses a stored instance when it has the
 * requested class, and otherwise creates one through the factory and stores it. A single lock
 * covers the whole lookup and creation, so concurrent callers with the same key get one instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Companion.VIEW_MODEL_KEY
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = Any()

    fun getViewModel(
        viewModelClass: KClass<out ViewModel>,
        key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelClass.qualifiedName
    ): ViewModel {
        synchronized(lock) {
            var vm = store.get(key)
            // Reuse the stored instance when it has the requested type, otherwise create and store a new one
            when {
                // isInstance is false for null, so a missing entry and an entry of another class
                // both fall to creation, which overwrites that key.
                viewModelClass.isInstance(vm) -> {
                    factory.run {
                        if (this is OnRequeryFactory) {
                            onRequery(vm!!)
                        }
                    }
                }
                else -> {
                    // The creation extras copy the defaults and add the key, so the factory can
                    // see which key it is building for.
                    val extras = MutableCreationExtras(defaultExtras)
                    extras[VIEW_MODEL_KEY] = key

                    vm = factory.create(viewModelClass, extras)
                    store.put(key, vm!!)
                }
            }
            return vm!!
        }
    }
}
