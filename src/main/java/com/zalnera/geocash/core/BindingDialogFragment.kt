/*
 * Base bottom-sheet dialog that inflates the layout named by getLayoutResId through data binding
 * and returns its root as the fragment's view; binding is set from onCreateView on.
 */
package com.zalnera.geocash.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {
    lateinit var binding: T
        private set

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        return binding.root
    }
}
