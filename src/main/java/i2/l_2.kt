/*
 * Opens the resource that an android.resource URI names. The package comes from the authority and
 * the numeric ID from the first path segment. Resources come from the app's own context or from
 * another installed package. The MIME type of the resolved file path picks the branch: XML
 * resources are loaded as drawables and may be rasterized into a BitmapDrawable, while all other
 * types are opened as a buffered raw stream tagged with package, ID and density. The nested
 * factory builds a loader only for URIs whose scheme is android.resource.
 */
package i2

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import okio.buffer
import okio.source

/**
 * Resolves `android.resource://` URIs in the form `android.resource://$packageName/$resId`.
 */
class l_2(
    private val uri: Uri,
    private val options: o2.l_2
) : i_2 {

    override suspend fun a(): h_2 {
        // Resolve the package name and ID from the URI.
        val packageName = uri.authority?.takeIf(String::isNotBlank) ?: throwInvalidUri(uri)
        val id = uri.pathSegments.firstOrNull()?.toIntOrNull() ?: throwInvalidUri(uri)

        // Resolve the  package's resources.
        val context = options.g()
        // For the app's own package, the context's resources are used directly, with no
        // PackageManager lookup.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            // Throws a [PackageManager.NameNotFoundException] if the package does not exist.
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Resolve the resource path.
        val typedValue = TypedValue().apply { resources.getValue(id, this, true) }
        // Keeps the text from the first slash onward, so res/drawable/icon.xml becomes
        // /drawable/icon.xml for the MIME lookup.
        val path = typedValue.string.let { it.substring(it.indexOf('/'), it.length) }
        val mimeType = t2.j_2.j(MimeTypeMap.getSingleton(), path)

        return if (mimeType == "text/xml") {
            // Load drawables with the Android framework.
            var drawable = if (packageName == context.packageName) {
                t2.d_2.a(context, id)
            } else {
                t2.d_2.d(context, resources, id)
            }

            // Rasterize vector drawables if necessary.
            val isVector = t2.j_2.t(drawable)
            if (isVector) {
                val bitmap = t2.l_2.a.a(drawable, options.f(), options.n(), options.m(), options.c())
                drawable = BitmapDrawable(context.resources, bitmap)
            }

            g_2(drawable, isVector, f2.d_2.DISK)
        } else {
            // Open a source for all other resource types.
            val inDensity = TypedValue()
            // openRawResource fills inDensity with the resource's density, which travels with the
            // source.
            val source = resources.openRawResource(id, inDensity).source().buffer()

            m_2(
                source = f2.o_2.b(source, context, f2.p_2(packageName, id, inDensity.density)),
                mimeType = mimeType,
                dataSource = f2.d_2.DISK
            )
        }
    }

    private fun throwInvalidUri(uri: Uri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $uri")
    }

    class b_2 : i_2.a_2<Uri> {
        override fun a(data: Uri, options: o2.l_2, imageLoader: d2.e_2): i_2? {
            // Returns null for any other scheme instead of throwing.
            if (!data.isAndroidResourceUri) return null
            return l_2(data, options)
        }

        private val Uri.isAndroidResourceUri: Boolean
            get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }

    companion object
}
