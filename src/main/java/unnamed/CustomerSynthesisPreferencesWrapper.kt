package unnamed

import android.content.Context
import com.google.gson.Gson
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisView

/**
 * The customer's synthesis view, kept across the app's runs as JSON; null when none is stored.
 */
class CustomerSynthesisPreferencesWrapper(context: Context) {
    private val preferences = context.getSharedPreferences("customer_synthesis", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getCustomerSynthesisView(): CustomerSynthesisView? =
        preferences.getString(VIEW, null)?.let { gson.fromJson(it, CustomerSynthesisView::class.java) }

    fun setCustomerSynthesisView(view: CustomerSynthesisView?) {
        preferences.edit().putString(VIEW, view?.let(gson::toJson)).apply()
    }

    private companion object {
        const val VIEW = "customer_synthesis_view"
    }
}
