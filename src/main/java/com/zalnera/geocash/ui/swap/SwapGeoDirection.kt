/*
 * Names the two directions a swap can run between BNB and GEO.
 */
package com.zalnera.geocash.ui.swap

enum class SwapGeoDirection {
    BNB_TO_GEO,
    GEO_TO_BNB
}
