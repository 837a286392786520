package app.ui.editbook

import c.g_2
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class GalleryPickAction(private val launcher: g_2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = launcher.a("image/*")
}
