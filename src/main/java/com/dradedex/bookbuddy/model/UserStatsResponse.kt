/*
 * Serializable name–value pair decoded from stat_name and stat_value; an absent value decodes as
 * zero.
 */
package com.dradedex.bookbuddy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStatsResponse(

    @SerialName("stat_name") val statName: String,
    @SerialName("stat_value") val statValue: Int = 0

)
