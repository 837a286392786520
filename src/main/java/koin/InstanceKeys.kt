package koin

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

/**
 * Builds the key `{ClassName}:{QualifierValue}:{ScopeQualifier}` used to index an instance.
 * A missing qualifier contributes an empty value.
 */
fun instanceKey(
    clazz: KClass<*>,
    qualifier: Qualifier?,
    scopeQualifier: Qualifier,
): String {
    // With no qualifier the middle segment is empty, leaving two adjacent colons.
    val qualifierKey = qualifier?.value ?: ""
    return "${clazz.getFullName()}:$qualifierKey:$scopeQualifier"
}
