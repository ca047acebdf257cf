package net.duohuo.magapp.dzrw.entity

/**
 * One row of the debug details: a label and its value. A row with an empty label shows only [rawText];
 * a value with [isResultCopy] is copied to the clipboard when its row is tapped.
 */
class DebugBean(
    val label: String,
    val value: String?,
    val isResultCopy: Boolean = false,
    val rawText: String? = null
)
