/*
 * Converts network article DTOs into stored NotificationItem rows, and those rows into Article
 * models. The optional category is spread over three nullable row columns on the way in and
 * rebuilt from them on the way out.
 */
package articles2

import app.article.Article
import app.article.ArticleCategory
import app.dao.tip.NotificationItem
import hu.prinezo.faceyoga.services.network.dto.ArticleDto

/**
 * The category id, displayName and colorHex that toNewsDbs stored are passed back in that order; a
 * row with a category but a null thumbnailUrl or footer throws at the !!.
 */
fun NotificationItem.toArticle(): Article =
    Article(
        id = id,
        image = imageUrl,
        title = title,
        message = message,
        url = url,
        updatedAt = createdAt,
        category = category?.let { ArticleCategory(it, thumbnailUrl!!, footer!!) },
        language = type
    )

fun List<ArticleDto>.toNewsDbs(): List<NotificationItem> =
    this@toNewsDbs.map {
        NotificationItem(
            id = it.id,
            imageUrl = it.image,
            title = it.title,
            message = it.message,
            url = it.url,
            createdAt = it.updatedAt,
            category = it.category?.id,
            thumbnailUrl = it.category?.displayName,
            footer = it.category?.colorHex,
            type = it.language
        )
    }
