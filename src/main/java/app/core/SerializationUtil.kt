package app.core

import ab.a_2
import ab.j_2

fun j_2.toLongValue(): Long {
    return a_2.a.a().l(this);
}
