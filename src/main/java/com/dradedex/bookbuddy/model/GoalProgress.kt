package com.dradedex.bookbuddy.model

data class GoalProgress(
    val goal: IxriRia?,
    val progress: Int
)
