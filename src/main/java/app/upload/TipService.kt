package app.upload

import android.app.Application
import account.UserAccessViewModel
import app.dao.news.getContentApprovalState
import app.dao.news.TipRepository
import app.language.LanguageManager
import app.tips2.Tip
import app.tips2.TipDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tips.mapping.toTip

/**
 * The `TipService` class is responsible for the retrieval, filtering, and searching
 * of tips within the application.
 *
 * It uses `UserAccessViewModel` and `TipRepository` to fetch and process tips, keeping
 * approved tips and applying user-specific filtering.
 *
 * ### Responsibilities:
 * - **Filter Tips:** Determines which tips should be visible to the current user based on content approval and authorship.
 * - **Load Tips:** Fetches and processes a list of tips, sorting them by timestamp.
 * - **Search Tips:** Allows searching for tips by author and returns a sorted list of relevant tips.
 * - **Fetch Tips by IDs:** Retrieves specific tips based on provided IDs.
 *
 * ### Constructor Parameters:
 * @param app The application context, used for accessing `LanguageManager`.
 * @param userManager An instance of `UserAccessViewModel` for user checks and author lookup.
 * @param tipRepository The repository for accessing tip data from the persistent storage.
 * @param dailyTipHandler An instance of `DailyTipStorage`.
 */
class TipService(
    private val app: Application,
    private val userManager: UserAccessViewModel,
    private val tipRepository: TipRepository,
    private val dailyTipHandler: DailyTipStorage,
) {

    /**
     * Asks the user manager whether the given author is the current user or an author.
     *
     * @param authorId The ID of the tip's author.
     *
     * @return true if the user manager accepts [authorId], false otherwise.
     */
    private fun isUserFiltered(authorId: String): Boolean {
        return userManager.isCurrentUserOrAuthor(authorId)
    }

    /**
     * Fetches a tip by its ID as a [TipDetails].
     *
     * This method retrieves a tip from the repository using the specified `id`,
     * and then converts it to a `TipDetails` object.
     *
     * @param id The unique identifier of the tip to retrieve.
     *
     * @return The [TipDetails] object corresponding to the given `id`, or null if the tip,
     * its author ID or its author is missing.
     */
    private suspend fun fetchTipById(id: Long): TipDetails? = withContext(Dispatchers.IO) {
        val tip = tipRepository.getTipById(id)
        // Any missing step returns null, so fetchTipsByIds silently drops that id instead of
        // failing.
        val not = tip?.toTip() ?: return@withContext null
        val authorId = not.authorId ?: return@withContext null

        val author = userManager.resolveUser(authorId) ?: return@withContext null

        return@withContext TipDetails(not, author)
    }

    /**
     * Loads all the tips available in the repository.
     *
     * This method fetches all tips from the repository, filters them based on
     * user-specific criteria (such as content approval state or author), maps
     * them to `Tip` objects, and enriches them with author information. The final
     * list is sorted by timestamp, newest first.
     *
     * If a `limit` is provided, only the specified number of tips are returned.
     *
     * @param limit The maximum number of tips to return. If null, all tips are returned.
     *
     * @return A list of filtered, sorted, and possibly limited [TipDetails] objects.
     */
    suspend fun loadTips(limit: Int?): List<TipDetails> = withContext(Dispatchers.IO) {
        // Steps run in order: approval filter, language filter, author lookup, sort, then limit.
        // Because the limit is applied after sorting, it keeps the newest tips.
        tipRepository.getAllTips()
            .filter {
            // Ensure it's an approved tip, or the current user's own
                it.getContentApprovalState().isApproved() || isUserFiltered(it.authorId)
        }
            // Filter out those not relevant to the currently selected language; a missing or empty language counts as "en"
            .filter { (it.sourceUrl?.takeUnless { s -> s.isEmpty() } ?: "en") == LanguageManager.getInstance(app).getSelectedLanguage().languageCode }
            .mapNotNull {
                // Tips without an author ID are dropped. An exception from resolveUser drops only
                // that tip rather than failing the whole load.
                val tip = it.toTip()
                val authorId = tip.authorId

                return@mapNotNull authorId?.let { autId ->
                    try {
                        TipDetails(tip, userManager.resolveUser(autId))
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            .sortedWith(TimestampComparator()).let {
            // take throws IllegalArgumentException on a negative limit, so limit must be zero or
            // more. A limit larger than the list returns every tip.
            if (limit != null) it.take(limit) else it
        }
    }

    /**
     * Searches for tips by a given query, which can match the author ID.
     *
     * This method fetches all tips, filters them based on the query string,
     * user-specific criteria, and sorts them in descending order by timestamp.
     *
     * @param query The search string, representing the author ID to filter tips by.
     *
     * @return A sorted list of [Tip] objects that match the query.
     */
    suspend fun searchTips(query: String?): List<Tip> {
        // A null query returns an empty list without loading anything.
        query ?: return listOf()

        return withContext(Dispatchers.IO) {
            // Results come from loadTips, so they have already passed the approval and language
            // filters. The filters below can only narrow them further.
            loadTips(null).mapNotNull {
                return@mapNotNull it.tip
            }
                .filter {
                // Match by author ID
                it.authorId == query
            }
                .filter {
                // Show tips that are approved, or pass the user check for the queried author
                it.contentApprovalState.isApproved() || isUserFiltered(query)
            }
            .sortedWith(DescendingTimestampComparator())
        }
    }

    /**
     * Fetches and returns tips that correspond to the provided list of IDs.
     *
     * @param ids A list of tip IDs to fetch.
     *
     * @return A list of [TipDetails] objects corresponding to the provided IDs.
     */
    suspend fun fetchTipsByIds(ids: List<Long>): List<TipDetails> = withContext(Dispatchers.IO) {
        // Results keep the order of ids. Unknown ids are dropped, and duplicate ids produce
        // duplicate entries.
        ids.map { fetchTipById(it) }.filterNotNull()
    }

    private class TimestampComparator : Comparator<TipDetails> {
        override fun compare(p1: TipDetails, p2: TipDetails): Int {
            // Passing p2 before p1 sorts newest first. compareValues ranks null lowest, so tips
            // with no tip or no updatedAt go last.
            return compareValues(p2.tip?.updatedAt, p1.tip?.updatedAt)
        }
    }

    private class DescendingTimestampComparator : Comparator<Tip> {
        override fun compare(p1: Tip, p2: Tip): Int {
            // Same newest-first order as TimestampComparator. Tips with a null updatedAt sort
            // last.
            return compareValues(p2.updatedAt, p1.updatedAt)
        }
    }
}
