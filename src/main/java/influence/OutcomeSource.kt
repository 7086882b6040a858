/*
 * A mutable pair of nullable direct and indirect source bodies that toString renders in a
 * brace-delimited form.
 */
package influence

import outcome.SourceBody

class OutcomeSource(
    @JvmField
    var directBody: SourceBody?,
    @JvmField
    var indirectBody: SourceBody?
) {
    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }
}
