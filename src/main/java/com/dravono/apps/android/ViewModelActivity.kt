package com.dravono.apps.android

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * A screen's activity that keeps its view model, built by the app's graph, and clears it when the
 * screen goes.
 */
abstract class ViewModelActivity : Activity() {
    private val store = ViewModelStore()

    protected inline fun <reified VM : ViewModel> viewModel(crossinline create: () -> VM): VM =
        ViewModelProvider(viewModelStore(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
        })[VM::class.java]

    protected fun <T : View> view(id: Int): T = requireViewById(id)

    protected fun viewModelStore(): ViewModelStore = store

    override fun onDestroy() {
        store.clear()
        super.onDestroy()
    }
}
