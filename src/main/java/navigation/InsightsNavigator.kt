package navigation

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.main.ui.MainActivity

object InsightsNavigator {
    /**
     * Brings the main screen back to the front on the tab [page] (a bottom navigation item id, extra
     * key_page, which MainActivity reads when the intent is delivered to it).
     */
    fun open(context: Context, page: Int) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("key_page", page)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }
}
