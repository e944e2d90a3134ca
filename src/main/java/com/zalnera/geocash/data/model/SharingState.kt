package com.zalnera.geocash.data.model

// States to check if sharing is permitted
enum class SharingState {
    /**
     * OK is the only state in which sharing is permitted.
     */
    OK,
    NO_PERMISSION
}
