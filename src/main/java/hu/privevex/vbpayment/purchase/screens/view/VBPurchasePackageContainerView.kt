/*
 * A purchase panel that shows one child view per purchase package, lets the user pick one, shows
 * the picked package's description and hands the choice to a callback when the action button is
 * clicked. Assigning packages rebuilds the item views, then applies styles, the best-value flag
 * and the selection marks to them. The style properties are pushed to the current item views on
 * each change. Setters that write to the binding do nothing while it is null; the value stays in
 * the field, but only package styles and the selection are applied again later, on the next
 * rebuild.
 */
package hu.privevex.vbpayment.purchase.screens.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.children
import app.design.VBTextButtonDesign
import app.purchase.binding.PurchaseContainerBinding
import app.purchase.ui.PurchasePackageView
import app.core.setOnVisualClickListener as bindClick
import app.ui.context.dpToPx
import app.ui.layout.FlatLayoutUtils
import flatbutton.FlatButtonDesign
import paywall.PurchasePackage
import paywall.findCheapest
import paywall.formatFullDescription
import ui.base.BindingFrameLayout
import viewext.showOrGone

class VBPurchasePackageContainerView(context: Context, attributeSet: AttributeSet?) :
    BindingFrameLayout<PurchaseContainerBinding>(context, attributeSet) {

    /**
     * Only the selected-package text uses this typeface; package items get their typefaces through
     * updatePackageStyles.
     */
    var selectedPackageTypeface: Typeface? = null
        set(value) {
            field = value
            binding?.selectedPackageText?.typeface = value
        }

    /**
     * Each package style setter below restyles the existing items at once; items created later get
     * the same values through refreshViews.
     */
    var packageTextColor: Int = Color.WHITE
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageTextTypeface: Typeface? = null
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageIntroOfferTextColor: Int = Color.WHITE
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageIntroOfferTypeface: Typeface? = null
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageBestValueTextColor: Int = Color.WHITE
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageBestValueTypeface: Typeface? = null
        set(value) {
            field = value
            updatePackageStyles()
        }

    var packageBestValueText: String? = null
        set(value) {
            field = value
            updatePackageStyles()
        }

    /**
     * Toggled by the other plans button; onSetupViews sets it to false so that the setter hides
     * the list once the binding exists.
     */
    private var arePackagesVisible = false
        set(value) {
            field = value
            binding?.packagesLayout?.showOrGone(value)
        }

    /**
     * Set by item clicks and by selectDefaultPackage; each assignment re-marks the items and
     * rewrites the description text.
     */
    private var selectedPackage: PurchasePackage? = null
        set(value) {
            field = value
            updateSelectedPackageText()
        }

    /**
     * A previous non-null selection survives a new list; if it is not in that list, no item is
     * marked.
     */
    var packages: List<PurchasePackage>? = null
        set(value) {
            field = value
            rebuildPackages()
        }

    var loading = false
        set(value) {
            field = value
            updateLoading()
        }

    /**
     * Receives the current selection, which is null when nothing has been selected, for example
     * with no packages.
     */
    var onActionClicked: ((selected: PurchasePackage?) -> Unit)? = null

    /**
     * The root gets rounded 20dp top corners and square bottom corners. Items also use this color,
     * but this setter does not restyle them; they pick it up on the next style refresh.
     */
    var containerBackgroundColor: Int = Color.WHITE
        set(value) {
            field = value
            val view = binding?.root ?: return
            FlatLayoutUtils.setBackgroundColor(view, value)
            val topCorners = context.dpToPx(20f)
            FlatLayoutUtils.setCornerRadii(view, topCorners, topCorners, 0f, 0f)
        }

    /**
     * Its buttonColor also marks the selected item, but this setter does not restyle existing
     * items either.
     */
    var actionButtonDesign: FlatButtonDesign? = null
        set(value) {
            field = value
            binding?.actionButton?.design = value
        }

    var actionButtonText: String? = null
        set(value) {
            field = value
            binding?.actionButton?.text = value
        }

    var otherPlansButtonDesign: VBTextButtonDesign? = null
        set(value) {
            field = value
            binding?.otherPlansButton?.design = value
        }

    var otherPlansButtonText: String? = null
        set(value) {
            field = value
            binding?.otherPlansButton?.text = value
        }

    var selectedPackageTextColor: Int = Color.WHITE
        set(value) {
            field = value
            binding?.selectedPackageText?.setTextColor(value)
        }

    /**
     * Recomputed on each access from the current children of packagesLayout; it is null when the
     * binding or the layout is missing.
     */
    private val packageItemViews: List<PurchasePackageView>?
        get() {
            val views = binding?.packagesLayout?.children ?: return null
            val packageItems = views.mapNotNull { it as? PurchasePackageView }
            return packageItems.toList()
        }

    override fun onBindingReady() {
        binding?.actionButton?.bindClick(true) { onActionClicked?.invoke(selectedPackage) }
        binding?.otherPlansButton?.bindClick { arePackagesVisible = !arePackagesVisible }
    }

    /**
     * Inflates the layout and attaches it to this view.
     */
    override fun createBinding() =
        PurchaseContainerBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        arePackagesVisible = false
    }

    /**
     * Items must be created before the style, best-value and marking steps, because those steps
     * only reach items through packageItemViews.
     */
    private fun refreshViews() {
        clearPackageViews()
        addPackageViews()
        updateOtherPlansButton()
        updatePackageStyles()
        updatePackageBestValue()
        updateSelectedPackageText()
    }

    /**
     * Runs after refreshViews so that the selection triggered here marks items that already exist.
     */
    private fun rebuildPackages() {
        refreshViews()
        selectDefaultPackage()
    }

    private fun clearPackageViews() {
        binding?.packagesLayout?.removeAllViews()
    }

    /**
     * Each item's click selects its own package; null packages add no items.
     */
    private fun addPackageViews() {
        packages?.forEach { purchasePackage ->
            val packageItem = PurchasePackageView(context).apply {
                this.purchasePackage = purchasePackage
                setOnClickListener { selectedPackage = purchasePackage }
            }
            binding?.packagesLayout?.addView(packageItem)
        }
    }

    /**
     * The cheapest package is picked only when nothing is selected, so replacing the list keeps
     * the earlier choice.
     */
    private fun selectDefaultPackage() {
        if (selectedPackage == null) {
            selectedPackage = packages?.findCheapest()
        }
    }

    /**
     * Packages are compared by equals, so every item equal to the cheapest is flagged as best
     * value.
     */
    private fun updatePackageBestValue() {
        val cheapestPackage = packages?.findCheapest()
        packageItemViews?.forEach { packageItem ->
            packageItem.bestValue = packageItem.purchasePackage == cheapestPackage
        }
    }

    private fun updateLoading() {
        binding?.actionButton?.loading = loading
    }

    private fun updateOtherPlansButton() {
        // The button shows only for two or more packages: null counts as 0, so 0 or 1 package
        // hides it and 2 shows it.
        binding?.otherPlansButton?.showOrGone((packages?.size ?: 0) > 1)
    }

    private fun updatePackageStyles() {
        packageItemViews?.forEach { packageItem ->
            packageItem.packageBackgroundColor = containerBackgroundColor
            packageItem.packageMessageTextColor = packageTextColor
            packageItem.packageMessageTypeFace = packageTextTypeface
            // The selection color falls back to white when no action button design is set.
            packageItem.packageMarkedColor = actionButtonDesign?.buttonColor ?: Color.WHITE
            packageItem.packageIntroOfferTextColor = packageIntroOfferTextColor
            packageItem.packageIntroOfferTypeFace = packageIntroOfferTypeface
            packageItem.packageBestValueTextColor = packageBestValueTextColor
            packageItem.packageBestValueTypeFace = packageBestValueTypeface
            packageItem.packageBestValueText = packageBestValueText
        }
    }

    private fun updateSelectedPackageText() {
        // The safe-call chain clears the text when nothing is selected or the package has no
        // skuDetails.
        binding?.selectedPackageText?.text = selectedPackage?.skuDetails?.formatFullDescription()
        packageItemViews?.forEach { packageItem ->
            packageItem.marked = packageItem.purchasePackage == selectedPackage
        }
    }
}
