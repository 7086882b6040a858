// Stands in for kotlin.jvm.internal.ClassBasedDeclarationContainer: a declaration container backed by a Java class.
package functions

interface ClassRepresentation {
    val jClass: Class<*>
}
