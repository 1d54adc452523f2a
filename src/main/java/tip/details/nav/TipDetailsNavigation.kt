/*
 * Builds tip detail fragments, storing their params in the arguments bundle under "key_params",
 * which the fragment reads back in loadParams.
 */
package tip.details.nav

import android.os.Bundle
import app.tips2.TipDetails
import tips.TipDetailsParams

fun newInstance(tip: TipDetails): TipDetailsFragment {
    return newInstanceWithParams(TipDetailsParams(tip, false))
}

fun newInstanceWithParams(params: TipDetailsParams): TipDetailsFragment {
    return TipDetailsFragment().apply {
        arguments = Bundle().apply {
            this.putSerializable("key_params", params)
        }
    }
}
