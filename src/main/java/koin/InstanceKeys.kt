package koin

/**
 * Builds the key `{ClassName}:{QualifierValue}:{ScopeQualifier}` used to index an instance.
 * A missing qualifier contributes an empty value.
 */
fun instanceKey(
    clazz: x9.d_2<*>,
    qualifier: jc.a_2?,
    scopeQualifier: jc.a_2,
): String {
    // With no qualifier the middle segment is empty, leaving two adjacent colons.
    val qualifierKey = qualifier?.value ?: ""
    return "${nc.a_2.a(clazz)}:$qualifierKey:$scopeQualifier"
}
