/*
 * Names the two validation contexts, login and register, plus a "context" key constant.
 */
package com.ldf.tele7.ui.feature.account.validation

enum class ValidationContext {
    LOGIN,
    REGISTER;

    companion object {
        const val KEY = "context"
    }
}
