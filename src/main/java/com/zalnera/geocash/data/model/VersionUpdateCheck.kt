/*
 * Lists the three outcomes that a version update check can report.
 */
package com.zalnera.geocash.data.model

enum class VersionUpdateCheck {
    OK, RECOMMENDED, MANDATORY
}
