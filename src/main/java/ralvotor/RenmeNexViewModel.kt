/*
 * Rebuilds a list of day entries from a manager's live data and publishes it through summary,
 * either as weekly log data or as yearly summaries split by year header entries. Any source change
 * or period assignment runs the rebuild, which also stores the list in entryList. In the yearly
 * period, setFromMillis and setToMillis then publish a date range text through the same summary
 * LiveData, built from that stored list. syncAndReload compresses the current picture and then
 * rebuilds. pictureUri creates a picture file for each observer.
 */
package ralvotor

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.base.MultiSourceViewModel
import app.core.Debouncer
import app.extensions.postTransientValue
import app.renmenex.RenmeNexViewModel as RenmeNexManager
import app.ralvotor.RenmeNexPictureManager
import app.bririvan.PictureException
import app.model.DayItem
import app.model.RenmeNexSummary as RenmeNexItem
import app.model.LoadState
import app.model.Period2
import app.model.Section
import app.model.YearEntry
import account.AccountManager
import hu.prinezo.faceyoga.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

internal class RenmeNexViewModel(
    app: Application,
    private val renmeNexManager: RenmeNexManager,
    private val renmeNexPictureManager: RenmeNexPictureManager,
    private val debounceHelper: Debouncer,
    userCredentialsManager: AccountManager
) : MultiSourceViewModel() {

    var period = Period2.WEEK
        set(value) {
            // Every assignment, including the same period again, triggers a rebuild.
            field = value
            onSourcesChanged()
        }

    val user = userCredentialsManager.userLiveData

    private val yearKeyFormat = SimpleDateFormat("yyyy")
    private val weekFormat = SimpleDateFormat(app.getString(R.string.renmenex_dateformat_week))
    private val yearFormat = SimpleDateFormat(app.getString(R.string.renmenex_dateformat_year))

    private val mutableSummary = MutableLiveData<Section.Items>()
    val summary = mutableSummary as LiveData<Section.Items>
    private val mutableEntries = MutableLiveData<LoadState?>()
    val entries = mutableEntries as LiveData<LoadState?>

    private var entryList: List<Any>? = null
    private var fromMillis = 0L
    private var toMillis = 0L

    init {
        setObserving(true)
    }

    override fun getSources() =
        listOf(renmeNexManager.getLiveData())

    override fun onSourcesChanged() {
        debounceHelper.debounce(0L, viewModelScope) {
            // The yearly view gets a year header before the first entry of each year
            val list: List<DayItem> =
                if (period == Period2.WEEK) renmeNexManager.logData()
                else {
                    val dateSectionList = arrayListOf<DayItem>()
                    var lastDate = ""
                    // Each item must be a DayItem or the cast throws. Example: items from 2022,
                    // 2022 and 2023 become [year 2022, item, item, year 2023, item]. Unsorted
                    // years would produce repeated headers.
                    renmeNexManager.summary().forEach { item ->
                        val date = item as DayItem
                        val currentYear = yearKeyFormat.format(Date(date.timestamp))
                        if (lastDate != currentYear) {
                            dateSectionList.add(YearEntry(date.timestamp, currentYear))
                        }
                        dateSectionList.add(date)
                        lastDate = currentYear
                    }
                    dateSectionList
                }

            // The stored list lets updateSummary compute the range without asking the manager
            // again.
            entryList = list
            // A rebuild sends items with no range text, so observers get the list and the range as
            // separate values.
            mutableSummary.value = Section.Items(null, list)
        }
    }

    fun setFromMillis(millis: Long) {
        // Repeated values are ignored, and outside the yearly period the value is not stored at
        // all.
        if (fromMillis != millis &&
            period == Period2.YEAR
        ) {
            fromMillis = millis
            updateSummary()
        }
    }

    fun setToMillis(millis: Long) {
        if (toMillis != millis &&
            period == Period2.YEAR
        ) {
            toMillis = millis
            updateSummary()
        }
    }

    private fun updateSummary() {
        // Before the first rebuild entryList is null and the range text is blank.
        val summary = entryList?.let {
            if (it.isEmpty()) {
                // An empty list also gives a blank range instead of failing on it[0].
                return@let ""
            }
            // The weekly range takes the first and last items and expects both to be
            // RenmeNexItem. The yearly range uses the millis set from outside.
            val startDate =
                if (period == Period2.WEEK) (it[0] as RenmeNexItem).timestamp
                else fromMillis

            val endDate =
                if (period == Period2.WEEK) (it[it.size - 1] as RenmeNexItem).timestamp
                else toMillis

            val dateFormat =
                if (period == Period2.WEEK) weekFormat
                else yearFormat

            // Both ends use the same format, chosen by period, from app string resources.
            val startString = dateFormat.format(Date(startDate))
            val endString = dateFormat.format(Date(endDate))

            "$startString  -  $endString"
        } ?: ""
        mutableSummary.value = Section.Items(summary, null)
    }

    // Creates a new picture file each time it is requested; emits null on failure
    val pictureUri: LiveData<Uri?>
        get() = liveData {
            val uri = try {
                renmeNexPictureManager.createPictureFile()
            } catch (e: PictureException) {
                // A failed file creation resets the entries state to idle before emitting null.
                mutableEntries.postTransientValue(LoadState.Idle)
                null
            }
            emit(uri)
        }

    fun syncAndReload() {
        // Compression finishes before the rebuild starts, because both run in order inside one
        // coroutine.
        viewModelScope.launch {
            renmeNexPictureManager.compressCurrentPicture()
            onSourcesChanged()
        }
    }
}
