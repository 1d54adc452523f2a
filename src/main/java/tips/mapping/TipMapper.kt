/*
 * Converts tips between the network DTO, the database entity and the app models. DTOs become
 * database rows, rows become app tips with the approval state from getContentApprovalState, and
 * app tips become UserContent items.
 */
package tips.mapping

import app.dao.news.getContentApprovalState
import app.home.UserContent
import hu.prinezo.faceyoga.services.network.dto.TipDto
import app.tips2.Tip

fun app.dao.news.Tip.toTip(): Tip {
    return Tip(
        id,
        tipId,
        title,
        description,
        image,
        authorId,
        createdAt,
        steps,
        sourceUrl,
        getContentApprovalState()
    )
}

fun List<TipDto>.toTipDbs(): List<app.dao.news.Tip> {
    return map {
        // Arguments are positional, so reordering the constructor parameters could silently swap
        // fields of the same type.
        app.dao.news.Tip(
            it.id,
            it.tipId,
            it.title,
            it.description,
            it.image,
            it.authorId,
            it.updatedAt,
            it.tags,
            it.language,
            it.contentApprovalState
        )
    }
}

fun List<Tip>.toUserContents(): List<UserContent> {
    return map { UserContent(it.id, it.image, it.title, it.contentApprovalState) }
}
