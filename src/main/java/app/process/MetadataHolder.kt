/*
 * Holds one UserMetadata value in a private property and defines no other members.
 */
package app.process

import metadata.UserMetadata

internal class MetadataHolder(
    private val userMetadata: UserMetadata,
)
