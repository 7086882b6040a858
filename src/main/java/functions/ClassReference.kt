/*
 * Wraps a Java Class as a class representation whose equality and hash depend only on that Class.
 */
package functions

class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassRepresentation {
    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
