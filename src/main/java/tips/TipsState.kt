/*
 * Tips screen states: loading, loaded tips with a flag for more, an error, or an ad.
 */
package tips

import app.core.AppError
import app.tips2.TipDetails
import ads.Ad

sealed class TipsState {
    object Loading : TipsState()
    class Loaded(val tips: List<TipDetails>, val hasMore: Boolean) : TipsState()
    class ErrorState(val error: AppError) : TipsState()
    class AdState(val ad: Ad) : TipsState()
}
