// Small working replacement for the material-popup-menu library (not served on Maven Central):
// the popupMenu { section { item { label; callback } } } builder, shown as a platform PopupMenu.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.View
import android.view.Menu
import android.widget.PopupMenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenu(MaterialPopupMenuBuilder().apply(init).sections)

class MaterialPopupMenuBuilder {
    internal val sections = mutableListOf<SectionBuilder>()

    fun section(init: SectionBuilder.() -> Unit) {
        sections.add(SectionBuilder().apply(init))
    }

    class SectionBuilder {
        internal val items = mutableListOf<ItemBuilder>()

        fun item(init: ItemBuilder.() -> Unit) {
            items.add(ItemBuilder().apply(init))
        }
    }

    class ItemBuilder {
        var label: String? = null
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(private val sections: List<MaterialPopupMenuBuilder.SectionBuilder>) {

    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor)
        val items = sections.flatMap { it.items }
        sections.forEachIndexed { group, section ->
            section.items.forEach { item -> popup.menu.add(group, items.indexOf(item), Menu.NONE, item.label) }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            items[menuItem.itemId].callback()
            true
        }
        popup.show()
    }
}
