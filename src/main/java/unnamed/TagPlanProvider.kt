package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the tag plan shipped in res/raw/tag_plan.json: each tag id maps to its flat properties.
 */
class TagPlanProvider(private val context: Context) : TagProvider<Tag> {

    private val plan: Map<String, Map<String, String>> by lazy {
        context.resources.openRawResource(R.raw.tag_plan).reader().use {
            Gson().fromJson(it, object : TypeToken<Map<String, Map<String, String>>>() {}.type)
        }
    }

    override fun getTag(tagKey: String, customArguments: List<Pair<String, String>>) =
        plan[tagKey]?.let { Tag(it, customArguments) }
}
