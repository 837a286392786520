package app.ui.bookdetail

import K.g_2
import M.l_2
import M.n_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon slots for the app bar. Each val is created once with the object, so every call site reuses
 * the same lambda.
 */
object BookDetailAppBarComposables {
    val shareBookLambda: @Composable () -> Unit = { Icon(g_2.a(Icons.Default), contentDescription = "share book") }
    val editBookLambda: @Composable () -> Unit = { Icon(n_2.a(Icons.Filled), contentDescription = "edit book") }
    val deleteBookLambda: @Composable () -> Unit = { Icon(l_2.a(Icons.Filled), contentDescription = "delete book") }
}
