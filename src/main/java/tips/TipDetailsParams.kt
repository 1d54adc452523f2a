/*
 * Pairs tip details with an editing-mode flag in one Serializable value.
 */
package tips

import app.tips2.TipDetails
import java.io.Serializable

data class TipDetailsParams(
    val tipDetails: TipDetails,
    val isInEditingMode: Boolean,
) : Serializable
