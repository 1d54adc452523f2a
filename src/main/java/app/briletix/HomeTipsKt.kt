package app.briletix

import app.tips2.TipDetails

/**
 * Makes one BrileTix per detail and keeps the order. An empty list gives an empty list.
 */
fun List<TipDetails>.toHomeTips(): List<BrileTix> {
    return this.map { BrileTix(it) }
}
