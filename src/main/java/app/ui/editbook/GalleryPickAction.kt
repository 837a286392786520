package app.ui.editbook

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.jvm.internal.Lambda

/** Scoped callback action. */
internal class GalleryPickAction(private val launcher: ManagedActivityResultLauncher<String, *>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = launcher.launch("image/*")
}
