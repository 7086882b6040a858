package model

import androidx.annotation.DrawableRes

/**
 * One entry of a navigation list: its icon and title.
 */
data class NavItem(@DrawableRes val icon: Int, val title: String)
