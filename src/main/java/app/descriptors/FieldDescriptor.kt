package app.descriptors

import androidx.annotation.StringRes

/** One string resource, by its id; FieldRegistry holds one per text the screens show. */
class FieldDescriptor(@StringRes val resourceId: Int)
