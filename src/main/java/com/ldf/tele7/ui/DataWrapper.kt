/*
 * An ExplorerUiState that carries one value of any type as data.
 */
package com.ldf.tele7.ui

data class DataWrapper<out T>(val data: T) : ExplorerUiState()
