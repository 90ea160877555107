/*
 * Two customer kinds, each carrying a display label.
 */
package com.example.model

enum class CustomerType(val label: String) {
    HOME("Home"),
    BUSINESS("Business")
}
