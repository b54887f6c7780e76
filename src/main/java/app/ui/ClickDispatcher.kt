/*
 * Routes a click to one of several screens from a stored target and integer kind, casting target
 * to the type the kind expects at click time. Kinds 8 through 18 have their own branch. Every
 * other kind, 0 included, falls to the else branch and opens support on a FragmentActivity. The
 * branches cover back navigation, a note delete confirmation, a theme apply step gated behind
 * premium, toggling a story in the favourites table, and opening screens or premium offers.
 */
package app.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.valrebex.notepad.journey.mydiary.easynote.R
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.LikeActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SearchActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowStoryActivity
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryDataItem

import app.listeners.ClickActionListener
import app.listeners.PreviewDeleteCancelListener
import app.listeners.PreviewNoteDeleteListener
import app.listeners.PopupCloseClickListener
import app.listeners.ThemeApplyDismissListener
import app.listeners.ThemeCloseClickListener
import app.logs.PopupActionListener
import app.screens.CalendarFragment
import app.screens.HomeFragment
import app.screens.SecretFolderFragment
import app.screens.ThemePagerFragment
import app.util.PremiumManager
import app.util.UiUtils

class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> (target as LikeActivity).onBackPressed()
            9 -> (target as PreviewNotesActivity).apply {
                // Asks before deleting: the delete itself runs in PreviewNoteDeleteListener when
                // Yes is tapped, and No goes to PreviewDeleteCancelListener with kind 1.
                AlertDialog.Builder(this).setTitle(R.string.delete_title).setMessage(R.string.delete_message).setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton(R.string.yes, PreviewNoteDeleteListener(this))
                    .setNegativeButton(R.string.no, PreviewDeleteCancelListener(1)).show()
            }
            10 -> (target as QuotesAndStoryListActivity).onBackPressed()
            11 -> (target as SearchActivity).onBackPressed()
            12 -> (target as SelectThemeActivity).apply {
                // Premium users apply the theme at once. Others get a bottom popup offering the
                // premium screen or an ad, and the theme is not saved in that branch.
                if (PremiumManager.isPremium()) {
                    saveThemeAndRestart()
                } else {
                    val inflater: LayoutInflater =
                        this.layoutInflater
                    val popupView: View = inflater.inflate(R.layout.layout_theme_select, null)
                    // Popup height is just over half the screen: on a display 1920 pixels tall,
                    // 1920 / 1.9 = 1010.5, which is truncated to 1010.
                    val height = (this.resources.displayMetrics.heightPixels / 1.9).toInt()
                    val width = LinearLayout.LayoutParams.MATCH_PARENT
                    val popupWindow = PopupWindow(popupView, width, height)
                    // Focusable with outside touch enabled, together with the background set
                    // below, lets a tap outside the popup or the back key dismiss it.
                    popupWindow.isFocusable = true
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.white_round))
                    popupWindow.animationStyle = android.R.style.Animation_InputMethod

                    // Shown over the activity's content view, flush with the bottom edge.
                    popupWindow.showAtLocation(findViewById<View>(android.R.id.content),
                        Gravity.BOTTOM,
                        0,
                        0)
                    val closePopup: ImageView = popupView.findViewById(R.id.close_icon)
                    val watchAd: LinearLayout = popupView.findViewById(R.id.watch_ads)
                    val gotoPremium: LinearLayout = popupView.findViewById(R.id.go_premium)
                    // The premium, ad and close listeners all receive popupWindow, each with its
                    // own kind value.
                    gotoPremium.setOnClickListener(ClickActionListener(2, this, popupWindow))
                    val premiumPriceText: TextView = popupView.findViewById(R.id.text_price)
                    val skuName: TextView = popupView.findViewById(R.id.premium_ads)
                    UiUtils.applyTextGradient(this,
                        premiumPriceText,
                        R.color.price_gradient_start,
                        R.color.price_gradient_end)
                    UiUtils.applyTextGradient(this,
                        skuName,
                        R.color.sku_gradient_start,
                        R.color.sku_gradient_end)
                    watchAd.setOnClickListener(PopupActionListener(4, this, popupWindow))
                    closePopup.setOnClickListener(PopupCloseClickListener(popupWindow, 2))
                    // The activity's own apply and back buttons are rebound while the popup is up,
                    // which replaces their earlier listeners; nothing here restores them after the
                    // popup closes.
                    binding.applyButton.setOnClickListener(ThemeApplyDismissListener(popupWindow, 1))
                    binding.backButton.setOnClickListener(ThemeCloseClickListener(popupWindow, 1))
                }
            }
            13 -> (target as ShowStoryActivity).apply {
                // Toggles the story in favourite_story, keyed by category in the story column: an
                // existing row is removed, otherwise a row with the heading and image is added.
                if (favouriteDb.isStoryFavourite(category)) {
                    val database = favouriteDb.writableDatabase
                    val deleteQuery = "story=?"
                    val deleteValues = arrayOf(category)
                    database.delete("favourite_story", deleteQuery, deleteValues)
                    binding.favouriteButton.setImageResource(R.drawable.empty_favorite)
                    Toast.makeText(this, resources.getString(R.string.remove_favourite), Toast.LENGTH_SHORT).show()
                } else {
                    // The StoryDataItem only carries the two values into the ContentValues below.
                    val storyData = StoryDataItem()
                    storyData.heading = category
                    storyData.image = image
                    val database: SQLiteDatabase = favouriteDb.writableDatabase
                    val values = ContentValues()
                    values.put("story", storyData.heading)
                    values.put("image", storyData.image)
                    database.insert("favourite_story", null, values)
                    database.close()
                    binding.favouriteButton.setImageResource(R.drawable.favorite_new)
                    // Clearing the tint lets the filled favourite icon show its own colours.
                    binding.favouriteButton.imageTintList = null
                    Toast.makeText(this, resources.getString(R.string.add_favourite), Toast.LENGTH_SHORT).show()
                    // The premium usage hooks run only when a story is added, not when it is
                    // removed.
                    PremiumManager.onUserAction(this)
                    PremiumManager.onFeatureUsed(this, "favourite_story")
                }
            }
            14 -> (target as UserInformationActivity).snackbar.dismiss()
            15 -> (target as CalendarFragment).apply {
                val intent = Intent(activity, AddNoteActivity::class.java)
                // The calendar's last selected day goes to the editor as a millisecond value under
                // "date"; no result is awaited here, unlike the UserInformationActivity launches.
                intent.putExtra("date", lastSelectedMillis)
                startActivity(intent)
            }
            16 -> (target as SecretFolderFragment).apply {
                PremiumManager.openPremium(activity, "folders")
            }
            17 -> (target as HomeFragment).apply {
                // Same launch as in the calendar and secret folder branches of the other listener:
                // code 100 to the host activity, and it throws if the fragment is detached.
                activity!!.startActivityForResult(Intent(requireActivity(),
                    UserInformationActivity::class.java), 100)
            }
            18 -> (target as ThemePagerFragment).showSecondTab()
            else -> (target as FragmentActivity).apply {
                // Any kind without its own branch lands here, so its target must be a
                // FragmentActivity.
                PremiumManager.openSupport(this)
            }
        }
    }
}
