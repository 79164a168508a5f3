package TesteesHemicrany

import androidx.annotation.DrawableRes

/**
 * A web site offered in the secure browser: its address, name and tile icon.
 */
class SiteItem(val url: String, val name: String, @DrawableRes val icon: Int)
